package app.ui.setup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/** Carga los clientes ya guardados (hasta 3) para mostrarlos en el paso de clientes. */
class LoadCustomersTask(private val viewModel: InitialSetupViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saved = viewModel.customerRepository.getAllCustomers().first().take(3)
        if (saved.isNotEmpty()) viewModel.mutableState.update { it.copy(customers = saved) }
    }
}
