/*
 * Provides one shared String callback that discards its argument and does nothing.
 */
package app.ui.collections

internal object IgnoreStringCallback2 : (String) -> Unit {
    override fun invoke(ignored: String) {}
}
