package app.ui.auth

/** Lambda única para callbacks Unit vacíos. */
internal object EmptyUnitLambda : () -> Unit {
    /**
     * A single shared instance for callbacks that must do nothing.
     */
    override fun invoke() {
    }
}
