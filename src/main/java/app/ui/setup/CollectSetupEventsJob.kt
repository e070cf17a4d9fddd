/*
 * Hands each setupEvents value, along with its view model, to SetupMetricsEventCollector while
 * collection runs.
 */
package app.ui.setup

internal object CollectSetupEventsJob {
    suspend fun collectSetupEvents(viewModel: InitialSetupViewModel2) {
        viewModel.setupEvents.collect { SetupMetricsEventCollector.collect(viewModel, it) }
    }
}
