/*
 * Builds the lazy-list content for the invoice screen as six items in fixed order: category list
 * with counters, filter bar, product page, invoice form, summary card with the three totals, and
 * footer. It only passes its arguments on to those items and keeps no state of its own.
 */
package app.ui.invoices

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elveno.app.domain.model.InvoiceItem
import com.elveno.app.domain.model.Product

fun InvoiceListLazyContent(
    search: MutableState<String>,
    totalAmount: State<Double>,
    invoiceCount: MutableState<Int>,
    averageAmount: MutableState<Double>,
    sortAsc: MutableState<String>,
    isLoading: State<Boolean>,
    invoices: List<List<Product>>,
    expanded: MutableState<Int>,
    pickingEmployeeFor: MutableState<Map<String, Int>>,
    errorMessage: MutableState<InvoiceItem>,
    total: Double,
    totalSales: Double,
    totalPurchases: Double
): LazyListScope.() -> Unit {
    // Items carry no keys, so the list tells them apart by position; reordering these calls
    // changes which item keeps its saved state.
    return {
                item {

                    CategoryList(search, invoiceCount, averageAmount, totalAmount)
                }

                item {

                    InvoiceListFilterBar(sortAsc, isLoading)
                }

                item {

                    with(ProductPageItem(invoices, expanded, pickingEmployeeFor, sortAsc)) { Content() }
                }

                item {

                    InvoiceFormItem(errorMessage)
                }

                item {
                    SummaryCardItem(total, totalSales, totalPurchases)
                }

                item(content = InvoiceListFooter.footer)
            }
}
