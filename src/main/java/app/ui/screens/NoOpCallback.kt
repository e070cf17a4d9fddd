/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package app.ui.screens

class NoOpCallback : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val INSTANCE: () -> Unit = NoOpCallback()
    }
}
