/*
 * A shared String callback that ignores its argument and does nothing.
 */
package app.ui.screens

class IgnoreStringCallback : (String) -> Unit {
    override fun invoke(p1: String) = Unit

    companion object {
        val INSTANCE: (String) -> Unit = IgnoreStringCallback()
    }
}
