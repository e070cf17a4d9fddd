/*
 * Saves an expense form held in Compose state. When an existing expense was given, it sends an
 * updated copy to the view model; otherwise it adds a new pending expense. In both cases it then
 * calls onDone.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseCategory
import com.elveno.app.domain.model.ExpenseStatus
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.util.UUID

class SaveExpenseAction(
    private val expense: Expense?,
    private val viewModel: ExpenseViewModel,
    private val onDone: () -> Unit,
    private val amountState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val categoryState: MutableState<ExpenseCategory>,
    private val notesState: MutableState<String>,
    private val referenceState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Text that is not a number, including an empty field, is saved as an amount of 0.0.
        val amount = amountState.value.toDoubleOrNull() ?: 0.0
        if (expense != null) {
            // A blank description keeps the old one, while a blank notes or reference field is
            // stored as null.
            val updated = expense.copy(
                amount = amount,
                description = descriptionState.value.ifBlank { expense.description },
                category = categoryState.value,
                notes = notesState.value.ifBlank { null },
                receiptNumber = referenceState.value.ifBlank { null },
            )
            viewModel.updateExpense(updated)
        } else {
            // New expenses get a random UUID as id, the current local time, no supplier, and
            // "Gasto" when the description is blank.
            val toAdd = Expense(
                id = UUID.randomUUID().toString(),
                description = descriptionState.value.ifBlank { "Gasto" },
                amount = amount,
                category = categoryState.value,
                notes = notesState.value.ifBlank { null },
                date = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                supplier = null,
                receiptNumber = referenceState.value.ifBlank { null },
                status = ExpenseStatus.PENDING,
            )
            viewModel.addExpense(toAdd)
        }
        // Runs after the view model call returns, whichever branch ran.
        onDone()
    }
}
