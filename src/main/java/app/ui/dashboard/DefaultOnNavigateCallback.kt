/*
 * Singleton () -> Unit whose invoke does nothing, usable as an empty navigate handler.
 */
package app.ui.dashboard

internal data object DefaultOnNavigateCallback : () -> Unit {
    override fun invoke() {}
}
