/*
 * Stores up to maxSize objects in a fixed array used as a stack, so acquire returns the most
 * recently released object. Slots 0 to size-1 hold pooled objects and every slot from size up is
 * null.
 */
package app.pool

class ObjectPool {

    val items: Array<Any?>
    var size: Int = 0

    // mode 0 is a plain stack; any other mode also rejects an instance that is already pooled
    val mode: Int

    /**
     * Both modes require maxSize above zero, else IllegalArgumentException, and allocate that many
     * slots.
     */
    constructor(maxSize: Int, mode: Int) {
        this.mode = mode
        if (mode == 1) {
            require(maxSize > 0) { "The max pool size must be > 0" }
            items = arrayOfNulls(maxSize)
        } else {
            require(maxSize > 0) { "The max pool size must be > 0" }
            items = arrayOfNulls(maxSize)
        }
    }

    fun acquire(): Any? {
        when (mode) {
            0 -> {
                return if (size > 0) {
                    val instance = items[size - 1]
                    // Nulling the slot keeps every slot from size up null and drops the pool's
                    // reference to the handed-out object.
                    items[size - 1] = null
                    size--
                    instance
                } else {
                    null
                }
            }
            else -> {
                return if (size > 0) {
                    val instance = items[size - 1]
                    items[size - 1] = null
                    size--
                    instance
                } else {
                    null
                }
            }

        }
    }

    fun release(instance: Any?): Boolean {
        when (mode) {
            0 -> {
                var released = false
                // A full pool stores nothing and returns false; with maxSize 2 and size 2, a third
                // release returns false.
                if (size < items.size) {
                    items[size] = instance
                    size++
                    released = true
                }
                return released
            }
            else -> {
                // Identity search of the filled slots; a duplicate throws IllegalStateException
                // even when the pool is full.
                check(!(0 until size).any { items[it] === instance }) { "Already in the pool!" }
                var released = false
                if (size < items.size) {
                    items[size] = instance
                    size++
                    released = true
                }
                return released
            }

        }
    }

}
