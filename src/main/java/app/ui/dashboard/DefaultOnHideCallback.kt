/*
 * Singleton () -> Unit whose invoke does nothing, usable as an empty hide handler.
 */
package app.ui.dashboard

internal data object DefaultOnHideCallback : () -> Unit {
    override fun invoke() {}
}
