/*
 * Emits the active custom categories of a user into collector, taking the repository from
 * whichever view model owner turns out to be.
 */
package app.ui.categories

import app.ui.inventory.InventoryViewModel
import com.elveno.app.domain.model.CustomCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun emitUserCategories(kind: Int, collector: FlowCollector<Any?>, userId: String?, owner: Any?) {
    // A null or blank user gets one empty list instead of a repository query.
    val categoriesFlow: Flow<List<CustomCategory>> = if (userId.isNullOrBlank()) {
        flowOf(emptyList())
    } else {
        // kind picks the cast: 0 expects a CustomCategoryViewModel and any other value an
        // InventoryViewModel, so an owner of a different type throws ClassCastException.
        when (kind) {
            0 -> (owner as CustomCategoryViewModel).categoryRepository.getActiveCategoriesByUser(userId)
            else -> (owner as InventoryViewModel).customCategoryRepository.getActiveCategoriesByUser(userId)
        }
    }
    // Suspends while categoriesFlow is collected, passing each list on in order.
    collector.emitAll(categoriesFlow)
}
