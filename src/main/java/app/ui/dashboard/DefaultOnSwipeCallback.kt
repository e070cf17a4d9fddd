/*
 * Singleton () -> Unit whose invoke does nothing, usable as an empty swipe handler.
 */
package app.ui.dashboard

internal data object DefaultOnSwipeCallback : () -> Unit {
    override fun invoke() {}
}
