/*
 * State of the customer detail screen: loading flag, loaded customer and error.
 */
package app.ui.customers

import com.elveno.app.domain.model.Customer

data class CustomerDetailUiState(
    val isLoading: Boolean = false,
    val customer: Customer? = null,
    val error: String? = null
)
