package app.ui.calculators

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.repository.ExpenseRepository
import com.elveno.app.domain.repository.InventoryRepository
import com.elveno.app.domain.repository.SalesRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Datos reales para las calculadoras de punto de equilibrio y recuperación de inversión.
 */
class BreakEvenViewModel(
    salesRepository: SalesRepository,
    inventoryRepository: InventoryRepository,
    expenseRepository: ExpenseRepository
) : ViewModel() {
    val sales: StateFlow<List<Sale>> = salesRepository.getAllSales().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val expenses: StateFlow<List<Expense>> = expenseRepository.getAllExpenses().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
