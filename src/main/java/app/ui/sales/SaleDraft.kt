package app.ui.sales

import com.elveno.app.ui.sales.SaleDraftSerializer
import com.elveno.app.ui.sales.SaleItemDataSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Unfinished sale kept by DraftStore as JSON; SaleDraftSerializer writes and reads it.
 */
@Serializable(with = SaleDraftSerializer::class)
data class SaleDraft(
    val customerId: String? = null,
    val items: List<SaleItemData> = emptyList(),
    val total: Double = 0.0
) {
    // The serializer's form: seen has one bit per element read; unread ones hold their defaults.
    constructor(seen: Int, customerId: String?, items: List<SaleItemData>?, total: Double) :
        this(customerId, items ?: emptyList(), total)

    companion object {
        // Only the list needs a child serializer; slots 0 and 2 stay null, as the serializer
        // never reads them.
        @Suppress("UNCHECKED_CAST")
        val childSerializers = arrayOf(null, ListSerializer(SaleItemDataSerializer), null)
            as Array<KSerializer<List<SaleItemData>>>

        fun serializer(): KSerializer<SaleDraft> = SaleDraftSerializer
    }
}
