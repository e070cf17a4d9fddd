/*
 * Singleton () -> Unit whose invoke does nothing, usable as an empty tap handler.
 */
package app.ui.dashboard

internal data object DefaultOnTapCallback : () -> Unit {
    override fun invoke() {}
}
