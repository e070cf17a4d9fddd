/*
 * Collects every currentUser emission from the view model into a SetupCompletionCollector.
 */
package app.ui.setup

class CollectSetupEventsLambda(private val viewModel: app.ui.setup.InitialSetupViewModel) {
    suspend operator fun invoke() {
        viewModel.currentUser.collect(SetupCompletionCollector(viewModel))
    }
}
