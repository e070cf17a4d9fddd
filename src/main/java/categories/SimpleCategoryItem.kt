/*
 * Draws categories as tappable cards. SimpleCategoryList makes one SimpleCategoryItem per category
 * and binds each callback to that category. Each item fills its card through
 * SimpleCategoryItemContent, and CategoryCounter shows a separate count-of-total label. Nothing
 * here holds state: highlighting and limits come from the caller.
 */
package categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.CustomCategory

// Tarjeta de una categoría (contenido en SimpleCategoryItemContent); resaltada, toma el color primario suave
@Composable
internal fun SimpleCategoryItem(category: CustomCategory, onEditClick: () -> Unit, onDeleteClick: () -> Unit, onClick: () -> Unit,
    highlighted: Boolean, modifier: Modifier = Modifier) {
    Card(onClick = onClick, modifier = modifier, colors = CardDefaults.cardColors(
        containerColor = if (highlighted) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant)) {
        // SimpleCategoryItemContent returns a lambda, which is invoked at once with the card's
        // column scope as its receiver.
        SimpleCategoryItemContent(category, onEditClick, onDeleteClick)(this)
    }
}

// Lista de categorías, una tarjeta por categoría
@Composable
internal fun SimpleCategoryList(categories: List<CustomCategory>, onEditClick: (CustomCategory) -> Unit, onDeleteClick: (CustomCategory) -> Unit,
    onClick: (CustomCategory) -> Unit, highlighted: Boolean, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The single highlighted flag is passed to every card, so the list highlights either all
        // of its items or none.
        categories.forEach { c -> SimpleCategoryItem(c, { onEditClick(c) }, { onDeleteClick(c) }, { onClick(c) }, highlighted, Modifier.fillMaxWidth()) }
    }
}

// Contador de categorías: las que hay de las permitidas
@Composable
internal fun CategoryCounter(count: Int, total: Int, modifier: Modifier = Modifier) {
    // Both numbers are shown as given, with no clamping. A count of 3 with 10 allowed reads "3 /
    // 10", and a count above the total still prints as is.
    Text("$count / $total", modifier, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
}
