/*
 * Singleton () -> Unit whose invoke does nothing, usable as an empty refresh handler.
 */
package app.ui.dashboard

internal data object DefaultOnRefreshCallback : () -> Unit {
    override fun invoke() {}
}
