/*
 * Wraps a Runnable behind a flag that is checked only when run starts, so setting it doesn't stop
 * a run already in progress.
 */
package app.rpc

// A task behind a ScheduledFuture (kind 4 of the shrunk ComponentBuilderImpl cancels it), written from its calls:
// once cancelled it does not run.
class ScheduledTask(private val task: Runnable) : Runnable {
    @JvmField
    var cancelled = false

    override fun run() {
        if (!cancelled) task.run()
    }
}
