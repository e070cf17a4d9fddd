/*
 * Binds a search text field to the caller's MutableState and writes each edit straight back into
 * it. Whoever holds query sees the new text on the next recomposition.
 */
package app.ui.customers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.theme.BaseComponents

@Composable
internal fun SearchFieldItem(query: MutableState<String>) {
    BaseComponents.UnifiedTextField(
        value = query.value,
        onValueChange = { query.value = it },
        label = "Buscar clientes...",
        leadingIcon = Icons.Default.Search,
        modifier = Modifier.fillMaxWidth()
    )
}
