/*
 * Singleton () -> Unit whose invoke does nothing, usable as an empty close handler.
 */
package app.ui.dashboard

internal data object DefaultOnCloseCallback : () -> Unit {
    override fun invoke() {}
}
