/*
 * A single shared callback object whose invoke does nothing.
 */
package app.ui.settings

/**
 * Empty action.
 *
 */
object EmptyAction : () -> Unit {

    override fun invoke() {
    }
}
