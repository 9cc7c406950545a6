package app.util.sequence

import java.util.NoSuchElementException

/**
 * Represents the iterator operating as a source for the [GeneratorSequence].
 */
internal class GeneratorIterator<T : Any>(private val generator: GeneratorSequence<T>) :
    Iterator<T> {

    // -2: nothing computed yet, -1: next item must be computed, 0: no more items, 1: item ready
    private var state = -2

    private var value: T? = null

    private fun advance() {
        val sequence = generator
        if (state == -2) {
            value = sequence.getInitialValue()
        } else {
            value = sequence.getNextValue(value!!)
        }
        state = if (value == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            advance()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            advance()
        }
        if (state == 0) throw NoSuchElementException()
        val result = value as T
        state = -1
        return result
    }
}
