package app.ui.calculators

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.inventory.DeleteProductCoroutine
import app.ui.inventory.InventoryViewModel
import app.ui.screens.ExpenseViewModel
import com.elveno.app.domain.model.Expense
import kotlinx.coroutines.launch

// Botones de los diálogos de borrado: kind 2 borra el gasto, 3 el producto, 1 solo cierra el diálogo
class ItemClickHandler private constructor(
    private val kind: Int,
    private val viewModel: Any,
    private val target: Any?,
    private val onDone: () -> Unit,
    private val dialogState: MutableState<Boolean>,
    private val otherState: MutableState<Boolean>?
) : () -> Unit {
    constructor(expense: Expense, onDone: () -> Unit, viewModel: ExpenseViewModel, dialogState: MutableState<Boolean>, kind: Int) :
        this(kind, viewModel, expense, onDone, dialogState, null)

    constructor(viewModel: InventoryViewModel, productId: String, onDone: () -> Unit, dialogState: MutableState<Boolean>, kind: Int) :
        this(kind, viewModel, productId, onDone, dialogState, null)

    constructor(dialogState: MutableState<Boolean>, viewModel: InventoryViewModel, onDone: () -> Unit, otherState: MutableState<Boolean>) :
        this(1, viewModel, null, onDone, dialogState, otherState)

    override fun invoke() {
        when (kind) {
            2 -> (viewModel as ExpenseViewModel).deleteExpense((target as Expense).id)
            3 -> (viewModel as InventoryViewModel).let { vm -> vm.viewModelScope.launch { DeleteProductCoroutine(vm, target as String)() } }
            else -> otherState?.value = false
        }
        dialogState.value = false
        onDone()
    }
}
