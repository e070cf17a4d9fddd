package app.ui.inventory

/**
 * Shared no-argument callback that does nothing when invoked and returns Unit.
 */
object EmptyUnitLambda : () -> Unit {

    override fun invoke(): Unit = Unit
}
