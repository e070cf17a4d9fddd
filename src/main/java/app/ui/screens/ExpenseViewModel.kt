package app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.repository.ExpenseRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Gastos: lista y alta/edición (la mitad del alta está en AddExpenseCoroutine).
 */
class ExpenseViewModel(val repository: ExpenseRepository) : ViewModel() {
    val expenses: StateFlow<List<Expense>> = repository.getAllExpenses()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    fun addExpense(expense: Expense) = launchSafe { AddExpenseCoroutine(this, expense)() }

    fun updateExpense(expense: Expense) = launchSafe { repository.updateExpense(expense) }

    fun deleteExpense(id: String) = launchSafe { repository.deleteExpense(id) }

    private fun launchSafe(block: suspend () -> Unit) {
        viewModelScope.launch { try { _error.value = null; block() } catch (e: Exception) { _error.value = "Error al guardar gasto: ${e.message}" } }
    }
}
