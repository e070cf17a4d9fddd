/*
 * Captures a customer list, the current selection, the search text and four callbacks when it is
 * built. When invoked inside a composition, it passes all of them unchanged to
 * CustomerSelectionSheet.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import com.elveno.app.domain.model.Customer

class CustomerSelectionContent(
    private val customers: List<Customer>,
    private val selectedCustomer: Customer?,
    private val searchQuery: String,
    private val onSearchChanged: (String) -> Unit,
    private val onCustomerSelected: (Customer) -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit
) {
    /**
     * These values are fixed for the life of this instance, so a new query or selection reaches
     * the sheet only through a new instance.
     */
    @Composable
    operator fun invoke() {
        CustomerSelectionSheet(
            customers = customers,
            selectedCustomer = selectedCustomer,
            searchQuery = searchQuery,
            onSearchChanged = onSearchChanged,
            onCustomerSelected = onCustomerSelected,
            onDismiss = onDismiss,
            onConfirm = onConfirm
        )
    }
}
