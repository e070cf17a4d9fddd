/*
 * Decodes a JSON array of invoice items using the shared lenient settings; blank text, the literal
 * null, or any exception thrown while decoding all yield an empty list instead of an error.
 */
package app.serialization

import com.elveno.app.domain.model.InvoiceItem
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class InvoiceItemListJson {
    val json = Json(builderAction = JsonConfigurer)
    
    val itemsSerializer = ListSerializer(InvoiceItem.serializer())
    
    fun decodeItems(jsonString: String): List<InvoiceItem> {
        return try {
            if (jsonString.isBlank() || jsonString == "null") {
                emptyList()
            } else {
                json.decodeFromString(itemsSerializer, jsonString)
            }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
