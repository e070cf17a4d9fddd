/*
 * Holds the collection list, the currently opened order and the last error for the collection
 * screens, and resolves portal tokens for customers. Collections stream from the repository into a
 * StateFlow. The order and error live in private MutableStateFlows that coroutines in
 * viewModelScope write. Refreshing an order or changing its status does nothing until loadOrder
 * has set an order.
 */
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
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.OrderStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The other files name this view model CollectionViewModel3, as its file. */
typealias CollectionViewModel3 = CollectionViewModel
/** Gestión de colecciones (plantillas, enlaces del portal): el mismo view model. */
typealias CollectionManagementViewModel = CollectionViewModel

class CollectionViewModel(
    val collectionRepository: CollectionRepository,
    val collectionResponseRepository: CollectionResponseRepository,
    val tokenService: CustomerTokenService,
    val customerRepository: CustomerRepository,
    analyticsHelper: AnalyticsHelper,
    val crashlyticsHelper: CrashlyticsHelper,
    val usageLimitsService: UsageLimitsService
) : ViewModel() {
    
    val tokenCache = mutableMapOf<String, StateFlow<Int>>()
    
    /**
     * WhileSubscribed(1000) keeps the repository flow alive for one second after the last
     * collector leaves, so a quick resubscription does not restart it. Until the first emission,
     * collectors see an empty list.
     */
    val collectionsFlow: StateFlow<List<Collection>> = collectionRepository.getCollections()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(1000),
            initialValue = emptyList()
        )
    
    /**
     * When no customer matches, a token is generated from the bare id. Otherwise the service gets
     * or generates a token for the customer record.
     */
    suspend fun fetchPortalToken(customerId: String): String {
        val customer = customerRepository.getCustomerById(customerId)
        if (customer == null) {
            return tokenService.generateToken(customerId)
        }
        return tokenService.getOrGenerateCustomerToken(customer)
    }

    val customerTokenService get() = tokenService
    suspend fun createPortalToken(customerId: String) = fetchPortalToken(customerId)

    // Pedido (respuesta) abierto en el detalle
    private val _order = MutableStateFlow<CollectionResponse?>(null)
    val order: StateFlow<CollectionResponse?> = _order
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    suspend fun loadOrder(orderId: String) { _order.value = collectionResponseRepository.getResponseById(orderId) }

    /**
     * Reloads by the open order's id; with no order loaded this does nothing.
     */
    fun refresh() { viewModelScope.launch { _order.value?.let { loadOrder(it.id) } } }

    fun updateOrderStatusInChain(status: OrderStatus) {
        // The order is captured before launching, so the update targets this order even if another
        // is loaded meanwhile. The local copy changes only after the repository call returns, so a
        // failure leaves the shown status as it was.
        val current = _order.value ?: return
        viewModelScope.launch {
            collectionResponseRepository.updateStatus(current.id, status)
            _order.value = current.copy(status = status)
        }
    }

    fun updateStatus(status: OrderStatus) = updateOrderStatusInChain(status)

    /** El límite del plan lo revisa AddCollectionAction; su error queda en [error]. */
    fun addCollection(collection: Collection) {
        viewModelScope.launch {
            // Clearing the error first keeps a message from an earlier attempt from showing. Any
            // exception's message, possibly null, becomes the new error.
            try { _error.value = null; AddCollectionAction(this@CollectionViewModel, collection)() } catch (e: Exception) { _error.value = e.message }
        }
    }

    fun updateCollection(collection: Collection) { viewModelScope.launch { collectionRepository.updateCollection(collection) } }
}
