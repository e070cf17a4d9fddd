/*
 * Fills the invoice lazy list with four header items: a summary of displayedInvoices, a search bar
 * bound to query, a filter row bound to sortMode, and an add action. After the headers come either
 * an empty-state item or one row per invoice. While visibleCount is below the size of
 * displayedInvoices, a load-more button follows the rows.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.components.PagingAndSelectionAction
import app.ui.theme.UnifiedButton
import com.elveno.app.domain.model.Invoice

internal class InvoiceListContent(
    private val invoices: List<Invoice>,
    private val displayedInvoices: List<Invoice>,
    private val query: MutableState<String>,
    private val sortMode: MutableState<String>,
    private val onAddInvoice: () -> Unit,
    private val onInvoiceClick: (Invoice) -> Unit,
    private val itemRenderer: InvoiceListViewModel,
    private val visibleCount: MutableState<Int>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
      scope.item { InvoiceSummaryItem(displayedInvoices) }
      scope.item(content = InvoiceSearchBarItem(query))
      scope.item { FilterRowItem(sortMode) }
      scope.item { SummaryItem(onAddInvoice) }

      // The empty check uses invoices, not displayedInvoices, and in that case no load-more button
      // is added.
      if (invoices.isEmpty()) {
        scope.item { EmptyInvoicesItem(onAddInvoice, query, sortMode) }
      } else {
        val keySelector = InvoiceIdSelector.idSelector
        val contentTypeSelector = InvoiceIdSelector.idSelectorAlt
        val count = invoices.size
        // Invoice ids serve as keys, so they must be unique, because the lazy list rejects
        // duplicate keys; all rows share one content type so their compositions can be reused.
        scope.items(
            count = count,
            key = { index -> keySelector(invoices[index]) },
            contentType = { index -> contentTypeSelector(invoices[index]) },
            itemContent = { index -> InvoiceListItem(invoices[index], onInvoiceClick, itemRenderer) }
        )
        if (visibleCount.value < displayedInvoices.size) {
          scope.item {
            val totalCount = displayedInvoices.size
            // The remaining count is the size of displayedInvoices minus visibleCount; for
            // example, 57 with 40 visible shows "23 restantes".
            UnifiedButton("📄 Cargar más (${totalCount - visibleCount.value} restantes)",
                PagingAndSelectionAction(20, displayedInvoices,
                    visibleCount, 3), modifier = Modifier.fillMaxWidth())
          }
        }
      }
    }
  }
