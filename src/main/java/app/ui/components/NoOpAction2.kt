package app.ui.components

/**
 * Action that does nothing.
 */
internal object NoOpAction2 : () -> Unit {
    /**
     * Used where a non-null callback is required but nothing should happen.
     */
    override fun invoke() {
        // intentional no-op
    }
}
