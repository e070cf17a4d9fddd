package app.ui.collections

/**
 * Turns an index into a fixed argument for callback, letting a plain () -> Unit slot pass a value.
 */
class ValueCallbackAction(
    private val callback: (Any?) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Call the callback with the fixed value for this index
        when (index) {
            0 -> callback(true)
            1 -> callback(false)
            2 -> callback("")
            // Indexes 3 and above all pass null, as do negative ones.
            3 -> callback(null)
            else -> callback(null)
        }
    }
}
