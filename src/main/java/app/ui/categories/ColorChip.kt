package app.ui.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

// Colores que se ofrecen para una categoría
object CategoryList {
    val items: List<CategoryColor> = listOf("#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3", "#009688", "#4CAF50", "#FF9800", "#795548", "#9E9E9E")
        .map { CategoryColor(it) }
}

// Tipo de contenido de la fila de colores
object MarketplaceListings {
    val instance: (Any?) -> Any? = { "color" }
}

// Un color de la fila: círculo con borde cuando está elegido
@Composable
fun ColorChip(model: CategoryColor, isSelected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier.size(36.dp).background(Color(android.graphics.Color.parseColor(model.hex)), CircleShape)
        .border(if (isSelected) 3.dp else 0.dp, if (isSelected) MaterialTheme.colorScheme.onSurface else Color.Transparent, CircleShape)
        .clickable(onClick = onClick).semantics { contentDescription = "Color ${model.hex}"; selected = isSelected })
}

// Elección del color de una categoría (variante 0 de LazyListContent)
@Composable
fun ColorSelector(value: String, onChange: (String) -> Unit, modifier: Modifier = Modifier) {
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), content = LazyListContent(0, value, onChange))
}
