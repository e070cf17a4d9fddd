package app.ui.setup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Rellena nombre y teléfono desde el usuario y revisa si su configuración ya se guardó. */
class LoadSavedSetupTask(private val viewModel: InitialSetupViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { CurrentUserCollector(viewModel) }
        CollectSetupEventsLambda(viewModel)()
    }
}
