package app.ui.customers

import androidx.lifecycle.ViewModel
import com.elveno.app.domain.repository.CustomerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the detail screen state; it starts at the CustomerDetailUiState defaults, with no customer
 * and no loading.
 */
class CustomerDetailViewModel(
    private val customerRepository: CustomerRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(CustomerDetailUiState())
    val uiState: StateFlow<CustomerDetailUiState> = _uiState.asStateFlow()
}
