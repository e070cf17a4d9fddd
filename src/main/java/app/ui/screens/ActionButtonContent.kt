/*
 * Renders one of three buttons or a pair of profile cards, chosen by an integer code fixed at
 * construction. The two secondary constructors fix that code at 1 or 2 with typed arguments. The
 * primary one accepts any code with untyped values, which Content casts to whatever its branch
 * needs, so the values passed must match the code.
 */
package app.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.User
import app.ui.calculators.ItemClickHandler
import app.ui.inventory.InventoryViewModel
import app.ui.inventory.ProductActions
import app.ui.inventory.ProductDetailContent
import app.ui.settings.ModernCompanyCard
import app.ui.settings.ModernProfileCard
import android.content.Context

class ActionButtonContent(
    private val context: Any?,
    private val state: () -> Unit,
    private val expense: Any?,
    private val resetState: State<*>,
    private val candidate: Int,
) {
    /**
     * Code 2 gives a text button whose handler receives resetState first and expense as a Boolean
     * state.
     */
    constructor(
        resetState: MutableState<*>,
        context: InventoryViewModel,
        state: () -> Unit,
        expense: MutableState<*>,
    ) : this(context, state, expense, resetState, 2)

    /**
     * Code 1 hands this String to the handler together with the view model.
     */
    constructor(
        context: InventoryViewModel,
        expense: String,
        state: () -> Unit,
        resetState: MutableState<*>,
    ) : this(context, state, expense, resetState, 1)

    @Composable
    fun Content() {
        when (candidate) {
            // Code 0 expects context to hold an Expense and expense to hold an ExpenseViewModel,
            // and tints the button with the error color.
            0 -> Button(
                onClick = ItemClickHandler(context as Expense, state, expense as ExpenseViewModel, resetState as MutableState<Boolean>, 2),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                content = AuthUiState.errorButtonContent,
            )
            1 -> TextButton(
                onClick = ItemClickHandler(context as InventoryViewModel, expense as String, state, resetState as MutableState<Boolean>, 3),
                content = ProductActions.textButtonContent,
            )
            2 -> TextButton(
                onClick = ItemClickHandler(resetState as MutableState<Boolean>, context as InventoryViewModel, state, expense as MutableState<Boolean>),
                content = ProductDetailContent.textButtonContent,
            )
            else -> {
                // Any other code reads a possibly null User from resetState, and the second card
                // takes expense as its callback.
                ModernProfileCard(resetState.value as User?, context as Context, state)
                ModernCompanyCard(resetState.value as User?, context, expense as () -> Unit)
            }
        }
    }
}
