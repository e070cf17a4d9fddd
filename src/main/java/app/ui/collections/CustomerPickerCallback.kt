/*
 * Handles a customer being picked from a searchable dropdown, and can be passed anywhere a
 * (Customer) -> Unit is expected. On each pick it writes into the caller's shared selection state,
 * closes the dropdown, clears the search text and hides the soft keyboard. The caller owns all
 * three MutableState holders and reads them back to redraw the picker.
 */
package app.ui.collections

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.Customer

// Variants 0..2 store the selected customer's id; any other variant stores the customer itself.
class CustomerPickerCallback(
    private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val selectedCustomer: MutableState<*>,
    private val expanded: MutableState<Boolean>,
    private val searchText: MutableState<String>,
    private val variant: Int
) : (Customer) -> Unit {
    /**
     * Calling the instance as a function sends every call to onCustomerSelected, so both entry
     * points act the same.
     */
    override fun invoke(customer: Customer) {
        onCustomerSelected(customer)
    }

    /**
     * The star-projected state cannot be written directly, so each branch casts it. The cast is
     * unchecked, so the caller must pass a state whose type fits the variant: an id for 0 to 2, a
     * Customer otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    fun onCustomerSelected(customer: Customer) {
        // Only the value written differs between branches. Each one then closes the dropdown and
        // clears the search text in that order.
        when (variant) {
            0 -> {
                (selectedCustomer as MutableState<Any?>).value = customer.id
                expanded.value = false
                searchText.value = ""
                // With no keyboard controller, the call is skipped and the rest of the selection
                // still applies.
                keyboardController?.hide()
            }
            1 -> {
                (selectedCustomer as MutableState<Any?>).value = customer.id
                expanded.value = false
                searchText.value = ""
                keyboardController?.hide()
            }
            2 -> {
                (selectedCustomer as MutableState<Any?>).value = customer.id
                expanded.value = false
                searchText.value = ""
                keyboardController?.hide()
            }
            else -> {
                (selectedCustomer as MutableState<Any?>).value = customer
                expanded.value = false
                searchText.value = ""
                keyboardController?.hide()
            }
        }
    }
}
