/*
 * Renders one chip of a status filter row as a LazyItemScope extension, so a lazy list builder can
 * call it once per index. The selection lives in the shared selectedStatus state. Each chip reads
 * that state to decide whether it shows as selected, and writes its own status on click, so chips
 * built on the same state act as a single choice.
 */
package app.ui.collections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.OrderStatus

/**
 * One status filter chip of the collection responses list; [filterIndex] selects which status
 * the chip shows and sets, with its count taken from [counts].
 */
class CollectionFilterChipItem(
    private val filterIndex: Int,
    private val counts: Map<String, Int>,
    private val selectedStatus: MutableState<OrderStatus?>,
) {
    @Composable
    fun LazyItemScope.renderFilterChip() {
        // Index 0 clears the filter by setting a null status. Any index other than 0 to 3,
        // negatives included, gets the delivered chip. A key missing from counts shows as "null"
        // in the label.
        when (filterIndex) {
            0 -> FilterChip("Todos (${counts["total"]})", selectedStatus.value == null) { selectedStatus.value = null }
            1 -> FilterChip("Aprobados (${counts["aprobados"]})", selectedStatus.value == OrderStatus.APPROVED) { selectedStatus.value = OrderStatus.APPROVED }
            2 -> FilterChip("En Producción (${counts["produccion"]})", selectedStatus.value == OrderStatus.IN_PRODUCTION) { selectedStatus.value = OrderStatus.IN_PRODUCTION }
            3 -> FilterChip("Listos (${counts["listos"]})", selectedStatus.value == OrderStatus.READY_FOR_DELIVERY) { selectedStatus.value = OrderStatus.READY_FOR_DELIVERY }
            else -> FilterChip("Entregados (${counts["entregados"]})", selectedStatus.value == OrderStatus.DELIVERED) { selectedStatus.value = OrderStatus.DELIVERED }
        }
    }
}
