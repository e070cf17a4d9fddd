/*
 * A no-argument function object that does nothing when invoked.
 */
package app.ui.settings

internal object NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}
