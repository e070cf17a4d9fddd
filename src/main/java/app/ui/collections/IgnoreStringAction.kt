/*
 * Provides a shared no-op (String) -> Unit callback that discards its argument.
 */
package app.ui.collections

object IgnoreStringAction : (String) -> Unit { override fun invoke(it: String) { } }
