/*
 * Saves the sale on the form, updating an existing record or creating a new one, and is passed
 * around as a plain () -> Unit callback. invoke copies the form's MutableState values into a Sale,
 * then does the repository work in a coroutine on the given scope. An update shows a success
 * message and then calls onSaleSaved. A create may also build a collection from the sale's items,
 * then records the new id, clears the draft and opens the WhatsApp dialog. Any failure becomes an
 * error snackbar.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState
import app.tax.InsufficientStockException
import app.tax.SaleFailureException
import app.ui.collections.CollectionViewModel3
import app.ui.components.MessageViewModel
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionItem
import com.elveno.app.domain.model.CollectionStatus
import com.elveno.app.domain.model.CollectionWebTemplate
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class CreateSaleAction(
    val saleId : String?,
    val total : Double,
    val existingSale : Sale?,
    val coroutineScope : CoroutineScope,
    val items : MutableState<List<SaleItem>>,
    val selectedCustomer : MutableState<Customer?>,
    val paymentMethod : MutableState<PaymentMethod>,
    val saleRepository : InvoiceRepository2,
    val snackbarState : MessageViewModel,
    val onSaleSaved : () -> Unit,
    val collectionViewModel : CollectionViewModel3,
    val draftStore : DraftStore,
    val createCollection : MutableState<Boolean>,
    val collectionName : MutableState<String>,
    val createdSaleId : MutableState<String?>,
    val showWhatsAppDialog : MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // With no items nothing is saved and no message is shown.
        if (items.value.isNotEmpty()) {
            // When editing, the id, date and note come from the existing sale, so an update keeps
            // its original date; a new sale gets a random UUID and the current local time.
            val sale = Sale(
                id = saleId ?: UUID.randomUUID().toString(),
                customerId = selectedCustomer.value?.id,
                items = items.value,
                total = total,
                date = existingSale?.date ?: Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                paymentMethod = paymentMethod.value,
                note = existingSale?.note
            )
            // The Sale is built before launching, so it holds the form values as they were at the
            // tap, while the collection step below reads the states again after the delay.
            coroutineScope.launch {
                try {
                    // The choice between update and create rests on saleId alone, not on
                    // existingSale.
                    if (saleId != null) {
                        saleRepository.updateSale(sale)
                        snackbarState.showSuccess("Venta actualizada exitosamente")
                        delay(500)
                        // onSaleSaved runs half a second after the success message is posted.
                        onSaleSaved()
                    } else {
                        saleRepository.createSale(sale)
                        delay(800)
                        // All three conditions are read again here, after the 800 ms wait, so a
                        // customer cleared in the meantime skips the collection.
                        if (createCollection.value && selectedCustomer.value != null && items.value.isNotEmpty()) {
                            // This inner catch keeps a collection failure away from the outer
                            // handler: its error is shown and the sale still completes below.
                            try {
                                val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                                // Each sale item becomes a CollectionItem for the same product,
                                // with its list position as the index, so the collection keeps the
                                // sale's order; a blank collectionName falls back to a name built
                                // from the customer's.
                                val collection = Collection(
                                    id = UUID.randomUUID().toString(),
                                    name = collectionName.value.ifBlank { "Colección ${selectedCustomer.value!!.name}" },
                                    description = "Colección creada desde la venta del ${now.dayOfMonth}/${now.monthNumber}/${now.year}",
                                    items = items.value.mapIndexed { idx, item ->
                                        CollectionItem(item.productId, null, idx, false, null)
                                    },
                                    associatedCustomerIds = listOf(selectedCustomer.value!!.id),
                                    createdAt = now,
                                    updatedAt = now, // Inicialmente igual a createdAt
                                    status = CollectionStatus.ACTIVE,
                                    isActive = true,
                                    webTemplate = CollectionWebTemplate.MODERN
                                )
                                collectionViewModel.addCollection(collection)
                                snackbarState.showSuccess("Colección creada exitosamente")
                            } catch (e: Exception) {
                                snackbarState.showError("Error al crear colección: ${e.message}")
                            }
                        }
                        // Reached only when createSale did not throw; on failure the draft stays
                        // stored and the WhatsApp dialog is not opened.
                        createdSaleId.value = sale.id
                        draftStore.clearDraft()
                        showWhatsAppDialog.value = true
                    }
                } catch (e: Exception) {
                    // Stock shortages name the product with the requested and available amounts;
                    // other failures show their message, with the verb chosen by saleId.
                    val errorMessage = when (e) {
                        is InsufficientStockException -> {
                            "⚠️ Stock insuficiente: ${e.productName}\nSolicitado: ${e.requested}, Disponible: ${e.available}"
                        }
                        is SaleFailureException -> {
                            "Error: ${e.message}"
                        }
                        else -> {
                            "Error al ${if (saleId != null) "actualizar" else "guardar"} venta: ${e.message}"
                        }
                    }
                    snackbarState.showError(errorMessage)
                }
            }
        }
    }
}
