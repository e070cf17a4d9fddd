/*
 * Singleton () -> Unit whose invoke does nothing, usable as an empty dismiss handler.
 */
package app.ui.dashboard

internal data object DefaultOnDismissCallback : () -> Unit {
    override fun invoke() {}
}
