/*
 * A single shared function object that does nothing when invoked.
 */
package app.ui.settings

object NoOpUnitLambda : () -> Unit {
    override fun invoke() {}
}
