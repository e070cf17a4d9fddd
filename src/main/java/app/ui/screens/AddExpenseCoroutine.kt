/*
 * Invoking it suspends while the owner's repository adds the one held expense.
 */
package app.ui.screens

import com.elveno.app.domain.model.Expense

class AddExpenseCoroutine(
    private val owner: ExpenseViewModel,
    private val expense: Expense
) {
    suspend operator fun invoke() {
        owner.repository.addExpense(expense)
    }
}
