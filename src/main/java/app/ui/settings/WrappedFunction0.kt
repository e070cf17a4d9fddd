/*
 * Wraps a no-argument function. For kind 0 to 3, it calls the function, drops its result and
 * returns Unit. For other kinds, it returns the result cast to List, or an empty list if
 * SSLPeerUnverifiedException is thrown.
 */
package app.ui.settings

import javax.net.ssl.SSLPeerUnverifiedException

class WrappedFunction0(
    private val kind: Int,
    private val function: () -> Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0, 1, 2, 3 -> {
                perform()
                Unit
            }
            else -> {
                try {
                    function() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
        }
    }

    private fun perform() {
        function()
    }
}
