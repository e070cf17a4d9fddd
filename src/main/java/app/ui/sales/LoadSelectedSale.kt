/*
 * Fills editor state from an existing sale once, or, when the id is null, only flags whether a
 * stored draft exists.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem

private fun loadSelectedSale(saleId: String?, store: DraftStore, sales: State<List<Sale>>, loaded: MutableState<Boolean>, items: MutableState<List<SaleItem>>, customers: State<List<Customer>>, customer: MutableState<Customer?>, paymentMethod: MutableState<PaymentMethod?>, draftFound: MutableState<Boolean>) {
    // If the id is not yet in sales, loaded stays false so a later call can retry; a blank
    // non-null id matches neither branch.
    if (!saleId.isNullOrBlank() && !loaded.value) { sales.value.firstOrNull { it.id == saleId }?.let { s -> items.value = s.items; customer.value = s.customerId?.let { id -> customers.value.find { it.id == id } }; paymentMethod.value = s.paymentMethod; loaded.value = true } }
    else if (saleId == null && !loaded.value) { val d = store.loadDraft(); if (d != null) draftFound.value = true; loaded.value = true }
}
