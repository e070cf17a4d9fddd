/*
 * Turns one argument into navigation according to mode: mode 0 opens an invoice detail by id, and
 * any other mode pops back.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.elveno.app.domain.model.CustomCategory

class InvoiceOrCategoryHandler(
    private val navController: NavHostController,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (mode) {
            0 -> {
                val id = arg as String
                navController.navigate("invoices/detail/$id", NavOptionsConfigurator.POP_TO_INVOICES_CREATE_SINGLE_TOP)
            }

            else -> {
                // The cast checks the argument's type and throws ClassCastException before popping
                // if it fails.
                arg as CustomCategory
                navController.popBackStack()
            }
        }
    }
}
