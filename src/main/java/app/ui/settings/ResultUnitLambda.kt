/*
 * A no-argument function object whose invocation does nothing.
 */
package app.ui.settings

internal object ResultUnitLambda : () -> Unit {
    override fun invoke() {
    }
}
