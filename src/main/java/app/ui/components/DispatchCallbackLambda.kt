/*
 * Calling this with no arguments hands the stored argument to the stored callback, so a
 * one-argument handler can be passed where a no-argument action is expected.
 */
package app.ui.components

private class DispatchCallbackLambda(
    private val kind: Int,
    private val argument: String,
    private val callback: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Every kind passes the argument to the callback
        when (kind) {
            0 -> {
                callback(argument)
            }
            else -> {
                callback(argument)
            }
        }
    }
}
