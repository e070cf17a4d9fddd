package app.ui.collections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import com.elveno.app.data.service.CustomerTokenService
import com.elveno.app.data.service.UsageLimitsService
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.repository.CollectionRepository
import com.elveno.app.domain.repository.CollectionResponseRepository
import com.elveno.app.domain.repository.CustomerRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class CollectionViewModel(
    private val collectionRepository: CollectionRepository,
    private val responseRepository: CollectionResponseRepository,
    val tokenService: CustomerTokenService,
    private val customerRepository: CustomerRepository,
    analyticsHelper: AnalyticsHelper,
    private val crashlyticsHelper: CrashlyticsHelper,
    private val usageLimitsService: UsageLimitsService
) : ViewModel() {
    
    /**
     * Plain map, not thread-safe; it is never read or written in this class.
     */
    private val tokenCache = mutableMapOf<String, String>()
    
    /**
     * Keeps the upstream collection flow alive 1000 ms after the last subscriber leaves, so a
     * short configuration change does not restart it; starts as an empty list.
     */
    val collectionsFlow: StateFlow<List<Collection>> = collectionRepository.getCollections()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(1000),
            initialValue = emptyList()
        )
    
    /**
     * Customers not found still get a token generated from the id alone, so a portal link can
     * always be produced.
     */
    suspend fun fetchPortalToken(customerId: String): String {
        val customer = customerRepository.getCustomerById(customerId)
        if (customer == null) {
            return tokenService.generateToken(customerId)
        }
        return tokenService.getOrGenerateCustomerToken(customer)
    }
}
