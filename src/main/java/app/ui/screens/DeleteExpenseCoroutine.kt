package app.ui.screens

import kotlinx.coroutines.CoroutineScope

/** La baja de un gasto como bloque de corrutina (CollectionActionLambda, acción 5). */
class DeleteExpenseCoroutine(private val viewModel: ExpenseViewModel, private val expenseId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.deleteExpense(expenseId) }
}
