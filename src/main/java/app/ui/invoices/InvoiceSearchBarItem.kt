/*
 * Returns a lazy-list item showing a full-width search field bound to the query state; each
 * keystroke writes the whole new text into that state, which in turn drives what the field
 * displays.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.theme.UnifiedTextField

fun InvoiceSearchBarItem(searchQuery: MutableState<String>): @Composable LazyItemScope.() -> Unit {
    return {
        UnifiedTextField(
            value = searchQuery.value,
            onValueChange = { searchQuery.value = it },
            label = "Buscar facturas",
            modifier = Modifier.Companion.fillMaxWidth()
        )
    }
}
