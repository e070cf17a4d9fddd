/*
 * Lazy-list entry that wraps the customer section in a full-width UnifiedCard, passing the
 * caller's three states straight through so the section reads and hands on the same state objects
 * the list owner holds.
 */
package app.ui.sales

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard
import com.elveno.app.domain.model.Customer

@Composable
fun LazyItemScope.SaleFormItem(
	pageState: MutableState<Boolean>,
	customerState: MutableState<Customer?>,
	pageCountState: MutableState<Boolean>
) {
	UnifiedCard(
		modifier = Modifier.fillMaxWidth()
	) {
		CustomerSectionContent(pageState, customerState, pageCountState)
	}
}
