/*
 * Keeps at most one unsaved sale as JSON under one key in private SharedPreferences. saveDraft
 * converts SaleItems to SaleItemData with a summed total and overwrites the key; every load helper
 * decodes it again.
 */
package app.ui.sales

import android.content.Context
import android.content.SharedPreferences
import com.elveno.app.domain.model.SaleItem
import kotlinx.serialization.json.Json

class DraftStore(
    context: Context
) {

    val preferences: SharedPreferences = context.getSharedPreferences(
        "sale_drafts",
        Context.MODE_PRIVATE
    )
    val json = Json { ignoreUnknownKeys = true }

    fun loadDraft(): SaleDraft? {
        return try {
            val draftJson =
                preferences.getString(
                    "current_draft",
                    null
                )
            draftJson?.let {
                json.decodeFromString<SaleDraft>(it)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun clearDraft() {
        preferences.edit().remove("current_draft").apply()
    }

    // The record-sale screen's calls: an empty sale with no customer is not kept.
    fun saveDraft(items: List<SaleItem>, customerId: String?) {
        if (items.isEmpty() && customerId == null) return
        val draft = SaleDraft(customerId, items.map { SaleItemData(it.productId, it.productName, it.quantity, it.unitPrice) }, items.sumOf { it.lineTotal })
        // apply() writes to disk asynchronously, but later reads in this process already see the
        // new value.
        preferences.edit().putString("current_draft", json.encodeToString(SaleDraft.serializer(), draft)).apply()
    }

    /**
     * Checks only that the key exists, so it can be true while loadDraft returns null for an
     * undecodable draft.
     */
    fun hasDraft(): Boolean = preferences.contains("current_draft")

    fun loadItems(): List<SaleItem> =
        loadDraft()?.items.orEmpty().map { SaleItem(it.productId, it.productName, it.quantity, it.unitPrice) }

    fun loadCustomerId(): String? = loadDraft()?.customerId

    fun currentDraft(): SaleDraft? = loadDraft()

    fun clear() = clearDraft()
}
