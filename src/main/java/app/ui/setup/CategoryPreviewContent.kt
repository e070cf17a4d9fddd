/*
 * Renders a bold title above a horizontally scrolling row of chips, one per category in the
 * supplied state, each showing the category's name.
 */
package app.ui.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SuggestionChip

/**
 * Holds the State rather than a plain list, so reading categoriesState.value during composition
 * makes the row recompose whenever the list is replaced.
 */
class CategoryPreviewContent(
    private val categoriesState: State<List<CategoryPreview>>
) {

    /**
     * Being a ColumnScope extension declared inside the class, it can only be called with both an
     * instance and a column scope in reach, for example with(content) { Content() } inside a
     * Column.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Vista previa de tus categorías",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )

            // Chips are composed lazily as they scroll into view. With an empty list only the
            // title shows, and each chip's click handler does nothing.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = { items(categoriesState.value) { SuggestionChip({}, { Text(it.name) }) } }
            )
        }
    }
}
