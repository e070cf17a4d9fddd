/*
 * Holds callable objects that serve as click handlers on the invoice screens. Each object captures
 * its states when it is built and does its work only when invoked. InvoiceActionLambda reads the
 * current form states and hands a new CollectionItem to the supplied callback. The two PDF classes
 * launch a coroutine in the given scope that runs OpenInvoicePdfCoroutine or InvoiceShareAction
 * with the captured values. Both PDF classes do nothing when the invoice is null.
 */
package app.ui.invoices

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.CollectionItem
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InvoiceActionLambda(private val itemState: CollectionItem?, private val productState: Product, private val lamb: (CollectionItem) -> Unit, private val stateNumber: MutableState<String>, private val orderNumberState: MutableState<String>, private val txtState: MutableState<String>, private val stateInclude: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // A comma is accepted as the decimal separator, so "2,5" becomes 2.5. A blank or
        // unparsable entry yields null rather than zero.
        val qtyNumber = if (stateNumber.value.isBlank()) null else stateNumber.value.replace(",", ".").toDoubleOrNull()
        // The display order falls back from the typed value to the edited item's existing order,
        // then to 0, so typing "abc" for a new item gives 0.
        val orderNumber = orderNumberState.value.toIntOrNull() ?: itemState?.displayOrder ?: 0;
        // Notes made only of whitespace are stored as null.
        lamb(CollectionItem(
            productId = productState.id,
            notes = txtState.value.ifBlank { null },
            displayOrder = orderNumber,
            isRequired = stateInclude.value,
            qty = qtyNumber,
        ))
    }
}

class OpenInvoicePdfLambda(private val invoiceState: Invoice?, private val coroutineScope: CoroutineScope, private val contextState: Context, private val businessInfoState: BusinessInfo, private val customerName: String, private val snackState: SnackbarHostState, private val uriState: MutableState<Uri?>) : () -> Unit {
    override fun invoke() {
        val invoice = invoiceState
        if (invoice != null) {
            coroutineScope.launch {
                OpenInvoicePdfCoroutine(
                    context = contextState,
                    snackbarHost = snackState,
                    uriState = uriState,
                    invoice = invoice,
                    businessInfo = businessInfoState,
                    customerName = customerName
                )
            }
        }
    }
}

class ShareInvoiceLambda(private val invoiceState: Invoice?, private val coroutineScope: CoroutineScope, private val contextState: Context, private val businessInfoState: BusinessInfo, private val customerName: String, private val uriState: MutableState<Uri?>, private val snackState: SnackbarHostState) : () -> Unit {
    override fun invoke() {
        val invoice = invoiceState
        if (invoice != null) {
            coroutineScope.launch {
                InvoiceShareAction(
                    context = contextState,
                    snackbarHost = snackState,
                    uriState = uriState,
                    invoice = invoice,
                    businessInfo = businessInfoState,
                    customerName = customerName
                )
            }
        }
    }

}
