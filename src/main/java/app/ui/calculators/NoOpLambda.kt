/*
 * Singleton no-argument callback that performs no action when invoked.
 */
package app.ui.calculators

internal object NoOpLambda : () -> Unit {
    override fun invoke() {}
}
