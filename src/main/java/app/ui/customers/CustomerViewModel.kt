/*
 * Holds the customer list as a StateFlow shared from the repository and sends adds and updates
 * through save, which turns any thrown exception into the error flow. The add and update helpers
 * log and rethrow, so their messages, such as the plan's customer-limit text, reach the screen
 * here.
 */
package app.ui.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.data.service.CommunicationService
import com.elveno.app.data.service.UsageLimitsService
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.repository.CustomerRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CustomerViewModel(
    val customerRepository: CustomerRepository,
    val communicationService: CommunicationService,
    val analyticsHelper: AnalyticsHelper,
    val crashlyticsHelper: CrashlyticsHelper,
    val usageLimitsService: UsageLimitsService
) : ViewModel() {

    /**
     * Collection of the upstream continues for one second after the last subscriber leaves, so a
     * brief gap between subscribers doesn't restart it; the list starts empty.
     */
    val customers = customerRepository.getAllCustomers().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(1000),
        initialValue = emptyList()
    )

    // Returns another customer already using this e-mail, ignoring the one with excludeId
    suspend fun findDuplicateByEmail(email: String, excludeId: String?): Customer? {
        val e = email.trim().lowercase()
        if (e.isBlank()) return null
        val existing = customerRepository.getCustomerByEmail(e)
        return if (existing != null && existing.id != excludeId) existing else null
    }

    // El error del último guardado (p. ej. el límite de clientes del plan)
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    suspend fun add(customer: Customer) = save { addCustomer(customer) }

    suspend fun update(customer: Customer) = save { updateCustomer(customer) }

    private suspend fun save(block: suspend () -> Unit) {
        // Clearing the error first means a successful save leaves no earlier error showing.
        _error.value = null
        try { block() } catch (e: Exception) { _error.value = e.message }
    }
}
