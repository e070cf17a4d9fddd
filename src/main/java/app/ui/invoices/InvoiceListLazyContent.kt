package app.ui.invoices

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elveno.app.domain.model.Invoice

/**
 * Builds the lazy list body in a fixed order: categories, filter bar, product page, form, summary,
 * then footer.
 */
fun InvoiceListLazyContent(
    search: MutableState<String>,
    totalAmount: State<Double>,
    invoiceCount: MutableState<Int>,
    averageAmount: MutableState<Double>,
    sortAsc: MutableState<Boolean>,
    isLoading: State<Boolean>,
    invoices: List<Invoice>,
    expanded: MutableState<Boolean>,
    pickingEmployeeFor: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    total: Double,
    totalSales: Double,
    totalPurchases: Double
): LazyListScope.() -> Unit {
    // Each section is its own item, so moving an item changes where it appears on screen.
    return {
                item {

                    CategoryList(search, invoiceCount, averageAmount, totalAmount)
                }

                item {

                    InvoiceListFilterBar(sortAsc, isLoading)
                }

                item {

                    ProductPageItem(invoices, expanded, pickingEmployeeFor, sortAsc)
                }

                item {

                    InvoiceFormItem(errorMessage)
                }

                item {
                    SummaryCardItem(total, totalSales, totalPurchases)
                }

                // The footer content is passed directly as the item lambda rather than wrapped.
                item(content = InvoiceListFooter.footer)
            }
}
