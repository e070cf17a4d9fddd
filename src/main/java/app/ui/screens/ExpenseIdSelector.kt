/*
 * Maps an expense to a string key. Code 0 returns the expense's id, and any other code returns the
 * fixed text "expense"; the companion holds both variants.
 */
package app.ui.screens

import com.elveno.app.domain.model.Expense

class ExpenseIdSelector(private val candidate: Int) : (Expense) -> String {
    override fun invoke(p1: Expense): String {
        var candidate = "expense"
        when (this.candidate) {
            0 -> candidate = p1.id
        }
        return candidate
    }

    companion object {
        val INSTANCE = ExpenseIdSelector(0)
        val CONSTANT_INSTANCE = ExpenseIdSelector(1)
    }
}
