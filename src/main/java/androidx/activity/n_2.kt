package androidx.activity

import androidx.activity.result.ActivityResultRegistry

// Shrunk activity result registry of androidx.activity: request codes to keys [a], launched keys [d],
// callbacks by key [e], pending results [f] and parsed pending results [g].
abstract class n_2 : ActivityResultRegistry() {
    @JvmField val a = HashMap<Int, String>()
    @JvmField val d = ArrayList<String>()
    @JvmField val e = HashMap<String, CallbackHolder>()
    @JvmField val f = HashMap<String, Any?>()
    @JvmField val g = HashMap<String, Any?>()

    class CallbackHolder(@JvmField val a: Any?)
}
