package app.sync

// Close handler that has nothing to release.
object NoOpCallback : () -> Unit {
    /**
     * Nothing was registered on this path, so closing needs no cleanup.
     */
    override fun invoke() {
    }
}
