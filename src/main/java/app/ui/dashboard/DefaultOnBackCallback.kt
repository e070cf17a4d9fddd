/*
 * Singleton () -> Unit whose invoke does nothing, usable as an empty back handler.
 */
package app.ui.dashboard

internal data object DefaultOnBackCallback : () -> Unit {
    override fun invoke() {}
}
