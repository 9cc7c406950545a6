package results

// Hands a result to whatever waits for the request code.
interface Dispatcher {
    fun dispatch(requestCode: Int, result: Any?)
}
