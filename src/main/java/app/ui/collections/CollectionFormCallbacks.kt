/*
 * Routes each call to a handler chosen by the integer kind given at construction, casting the
 * argument to the type that kind expects and writing the results into the two shared state
 * holders. Kinds 0 to 2 change a product item map and a matching id set, 3 to 5 store a string, 6
 * and 7 store measured bounds, 10 and 11 store a customer, 9 stores a captured image Uri and 8
 * stores a category. Any other kind leaves both states unchanged.
 */
package app.ui.collections

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import app.ui.components.CoachMarkData
import com.elveno.app.domain.model.CollectionItem
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Product

internal class CollectionFormCallbacks(
    private val callbackKind: Int,
    private val valueState: MutableState<Any?>,
    private val flagState: MutableState<Any?>
) : (Any?) -> Unit {

    private fun onProductToggled(product: Product) {
        // Kind 1 adds the product and kinds 0 and 2 remove it, so the item map and the id set
        // always change together.
        when (callbackKind) {
            0 -> {
                val items = valueState.value as Map<String, CollectionItem>
                valueState.value = items - product.id
                flagState.value = (flagState.value as Set<String>) - product.id
            }
            1 -> {
                val items = valueState.value as Map<String, CollectionItem>
                // The third argument is the map size before the insert, so with 3 items already
                // present the new item gets 3 and sits after them.
                val newItem = CollectionItem(product.id, null, items.size, false, null)
                valueState.value = items + (product.id to newItem)
                flagState.value = (flagState.value as Set<String>) + product.id
            }
            else -> {
                val items = valueState.value as Map<String, CollectionItem>
                valueState.value = items - product.id
                flagState.value = (flagState.value as Set<String>) - product.id
            }
        }
    }

    private fun onCustomerSelected(customer: Customer) {
        when (callbackKind) {
            10 -> {
                valueState.value = customer.id
                flagState.value = false
            }
            else -> {
                valueState.value = customer
                flagState.value = false
            }
        }
    }

    // Stores the measured bounds only when the coach mark targets this section.
    private fun onRectMeasured(rect: Rect) {
        // The cast runs before the kind check, so for both kinds 6 and 7 the value state must hold
        // a CoachMarkData.
        val mark = valueState.value as CoachMarkData
        // Kind 6 answers to the top-products coach mark and kind 7 to the top-customers one. For
        // any other mark id the bounds are dropped.
        if (callbackKind == 6) {
            if (mark.id == "dashboard_top_products") {
                flagState.value = rect
            }
        } else {
            if (mark.id == "dashboard_top_customers") {
                flagState.value = rect
            }
        }
    }

    private fun onString(value: String) {
        valueState.value = value
        flagState.value = null
    }

    override fun invoke(p1: Any?) {
        when (callbackKind) {
            0,
            1,
            2 -> onProductToggled(p1 as Product)

            3,
            4,
            5 -> onString(p1 as String)

            6,
            7 -> onRectMeasured(p1 as Rect)

            11 -> {
                onCustomerSelected(p1 as Customer)
            }

            10 -> {
                onCustomerSelected(p1 as Customer)
            }
        }
        // This check runs after the when, which has no branch for kinds 8 and 9. A false result or
        // a null Uri leaves the flag state as it was.
        if (callbackKind == 9) {
            val success = p1 as Boolean
            if (success) {
                val capturedUri = valueState.value as Uri?
                capturedUri?.let {
                    flagState.value = it.toString()
                    println("📸 DEBUG: Imagen de cámara guardada: ${flagState.value}")
                }
            }
        }
        if (callbackKind == 8) {
            val category = p1 as CustomCategory?
            valueState.value = category
            // A null category clears the selection and stores an empty string rather than null as
            // the id.
            flagState.value = category?.id ?: ""
            return
        }
    }
}
