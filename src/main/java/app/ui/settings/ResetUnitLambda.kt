package app.ui.settings

// Lambdas reutilizables específicos
object ResetUnitLambda : () -> Unit {
    /**
     * Invoking it does nothing; it is a shared instance so callers can reuse the same lambda.
     */
    override fun invoke() {}
}
