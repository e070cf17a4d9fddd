/*
 * Draws the contact list content, driven by the given import UI state, inside a full-width unified
 * card within a lazy list item.
 */
package app.ui.customers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.ContactImportItem2(listState: State<ContactImportUiState>) {
    app.ui.components.UnifiedCard(
        modifier = Modifier.fillMaxWidth(),
    ) { ContactListContent(listState) }
}
