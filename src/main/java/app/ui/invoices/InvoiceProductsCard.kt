/*
 * Renders the product search block of the invoice screen: a bold title, a text field bound two-way
 * to searchQueryState, and a full-width chip labelled with the size of itemsState that appears
 * only while the query is blank. The caller owns both states. Each keystroke writes straight into
 * searchQueryState, which recomposes this card and decides whether the chip shows.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimens
import app.ui.theme.UnifiedChip
import app.ui.theme.UnifiedTextField
import com.elveno.app.domain.model.Product

/**
 * Sección de búsqueda de productos.
 * Incluye: campo de búsqueda y, sin texto de búsqueda, la opción de mostrar todos
 */
@Composable
fun InvoiceProductsCard(
        searchQueryState: MutableState<String>,
        itemsState: State<List<Product>>
) {
    Column(
            modifier = Modifier.padding(Dimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Text(
                text = "📦 Productos",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
        )
        // Separates the title from the search field by the theme's title spacing.
        Spacer(Modifier.height(Dimens.titleSpacing))

        // Campo de búsqueda
        UnifiedTextField(
                value = searchQueryState.value,
                onValueChange = { searchQueryState.value = it },
                label = "Buscar por nombre o SKU",
                modifier = Modifier.fillMaxWidth()
        )

        // Sin búsqueda activa: opción para mostrar todos los productos
        if (searchQueryState.value.isBlank()) {
            // Emitted together with the chip, so a whitespace-only query like "  " still shows
            // both, while any other text removes both.
            Spacer(Modifier.height(Dimens.itemSpacing))
            UnifiedChip(
                    text = "Mostrar todos (${itemsState.value.size})",
                    onClick = { searchQueryState.value = "" },
                    modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
