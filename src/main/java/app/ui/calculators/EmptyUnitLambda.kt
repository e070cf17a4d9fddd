/*
 * Shared singleton zero-argument callback whose invocation does nothing at all.
 */
package app.ui.calculators

internal object EmptyUnitLambda : () -> Unit {
    override fun invoke() {}
}
