/*
 * Loads one customer by id into a detail-screen state flow, marking it as loading before the fetch
 * and replacing the whole state with the result.
 */
package app.ui.customers

import androidx.lifecycle.ViewModel
import com.elveno.app.domain.repository.CustomerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CustomerDetailViewModel(
    private val customerRepository: CustomerRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(CustomerDetailUiState())
    val uiState: StateFlow<CustomerDetailUiState> = _uiState.asStateFlow()

    fun loadCustomer(customerId: String) {
        _uiState.value = _uiState.value.copy(isLoading = true, error = null)
        viewModelScope.launch {
            // Builds a fresh state instead of copying, so isLoading falls back to false; a missing
            // customer gives an error message and a null customer.
            _uiState.value = try {
                val customer = customerRepository.getCustomerById(customerId)
                CustomerDetailUiState(customer = customer, error = if (customer == null) "Cliente no encontrado" else null)
            } catch (e: Exception) {
                CustomerDetailUiState(error = "Error al cargar cliente: ${e.message}")
            }
        }
    }
}
