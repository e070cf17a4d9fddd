package inventory.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Chip de categoría: icono y nombre sobre el color de la categoría (gris si el color no es válido)
@Composable
fun CategoryChip(modifier: Modifier, name: String, icon: String, color: String) {
    val tint = runCatching { Color(android.graphics.Color.parseColor(color)) }.getOrDefault(Color(0xFF9E9E9E))
    Surface(modifier, shape = RoundedCornerShape(16.dp), color = tint.copy(alpha = 0.15f)) {
        Text(if (icon.isBlank()) name else "$icon $name", Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = tint, style = MaterialTheme.typography.labelLarge)
    }
}

// Tarjeta de una categoría propia para elegirla: su chip, con borde si está elegida
@Composable
fun customCategoryCard(category: com.elveno.app.domain.model.CustomCategory, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    androidx.compose.material3.OutlinedCard(onClick = onClick, modifier = modifier,
        border = androidx.compose.foundation.BorderStroke(if (selected) 2.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant)) {
        CategoryChip(Modifier.padding(4.dp), category.name, category.icon, category.color)
    }
}
