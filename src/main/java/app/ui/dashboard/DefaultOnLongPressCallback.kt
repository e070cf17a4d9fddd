/*
 * Singleton () -> Unit whose invoke does nothing, usable as an empty long-press handler.
 */
package app.ui.dashboard

internal data object DefaultOnLongPressCallback : () -> Unit {
    override fun invoke() {}
}
