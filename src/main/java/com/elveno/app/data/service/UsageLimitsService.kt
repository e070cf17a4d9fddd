/*
 * Measures product, customer and collection counts against fixed plan limits. LimitUsage turns a
 * count into an integer percentage and a status. UsageLimitsService either builds statistics for
 * all three or answers whether one more item fits before it is added.
 */
package com.elveno.app.data.service

import com.elveno.app.domain.repository.CollectionRepository
import com.elveno.app.domain.repository.CustomerRepository
import com.elveno.app.domain.repository.InventoryRepository
import kotlinx.coroutines.flow.first

/** Estado de uso de un límite del plan. */
enum class LimitStatus {
    NORMAL, WARNING, CRITICAL;

    companion object {
        // Nombre con que las pantallas inician el estado antes de cargar
        val OK = NORMAL
    }
}

/** Uso de un recurso frente a su límite. */
data class LimitUsage(val current: Int, val limit: Int) {
    /**
     * Integer division rounds down, so 47 of 50 is 94. A limit of 0 or less counts as 100.
     */
    val percentage: Int get() = if (limit > 0) current * 100 / limit else 100
    val status: LimitStatus get() = when {
        // Thresholds are checked from the top: 96 is CRITICAL, 80 to 94 is WARNING, and anything
        // below 80 is NORMAL.
        percentage >= UsageLimitsService.CRITICAL_PERCENT -> LimitStatus.CRITICAL
        percentage >= UsageLimitsService.WARNING_PERCENT -> LimitStatus.WARNING
        else -> LimitStatus.NORMAL
    }
}

data class UsageStatistics(val products: LimitUsage, val customers: LimitUsage, val collections: LimitUsage)

/** Resultado de comprobar si cabe un elemento más; message explica el rechazo. */
data class LimitCheckResult(val canAdd: Boolean, val current: Int, val limit: Int, val message: String?)

/**
 * Límites del plan para productos, clientes y colecciones. Cada alta los comprueba antes de guardar.
 */
class UsageLimitsService(
    private val inventoryRepository: InventoryRepository,
    private val customerRepository: CustomerRepository,
    private val collectionRepository: CollectionRepository
) {
    suspend fun getUsageStatistics() = UsageStatistics(
        LimitUsage(inventoryRepository.getTotalProductCount(), MAX_PRODUCTS),
        LimitUsage(customerRepository.getAllCustomers().first().size, MAX_CUSTOMERS),
        LimitUsage(collectionRepository.getCollections().first().size, MAX_COLLECTIONS)
    )

    suspend fun checkProductLimit() = check(inventoryRepository.getTotalProductCount(), MAX_PRODUCTS, "productos")

    suspend fun checkCustomerLimit() = check(customerRepository.getAllCustomers().first().size, MAX_CUSTOMERS, "clientes")

    suspend fun checkCollectionLimit() = check(collectionRepository.getCollections().first().size, MAX_COLLECTIONS, "colecciones")

    /**
     * Adding is allowed only while current is strictly below limit. At 99 products one more fits;
     * at 100 the result carries the message.
     */
    private fun check(current: Int, limit: Int, what: String) = LimitCheckResult(
        current < limit, current, limit,
        if (current < limit) null else "Has alcanzado el límite de $limit $what de tu plan."
    )

    companion object {
        const val MAX_PRODUCTS = 100
        const val MAX_CUSTOMERS = 50
        const val MAX_COLLECTIONS = 10
        // These percent thresholds are read by LimitUsage.status.
        const val WARNING_PERCENT = 80
        const val CRITICAL_PERCENT = 95
    }
}
