/*
 * For a new sale only, waits briefly and then saves the current items and customer as a JSON draft
 * in preferences.
 */
package app.ui.sales

import androidx.compose.runtime.State
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.SaleItem
import kotlinx.coroutines.delay

private suspend fun saveDraftTask(keyId: String?, store: DraftStore, items: State<List<SaleItem>>, customer: State<Customer?>) {
    if (keyId == null) {
        delay(500)
        if (items.value.isNotEmpty() || customer.value != null) {
            // The total is the sum of line totals, so lines of 10.0 and 5.5 give 15.5.
            val total = items.value.sumOf { it.lineTotal }
            val draft = SaleDraft(customer.value?.id, items.value.map { SaleItemData(it.productId, it.productName, it.quantity, it.unitPrice) }, total)
            // Stored under current_draft; any exception here is caught and nothing is written.
            try { val j = store.json.encodeToString(SaleDraft.serializer(), draft); store.preferences.edit().putString("current_draft", j).apply() }
            catch (e: Exception) { e.message }
        }
    }
}
