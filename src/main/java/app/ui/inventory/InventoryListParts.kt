/*
 * Collects small composables for the inventory list: section and inline headers, one-sided
 * pagination buttons, category chips, a product card wrapper and category filters. Most take plain
 * values and callbacks. ProductCardContent and CategoryFilters also use InventoryViewModel
 * directly. The first uses it to delete a product, and the second reads custom categories and
 * changes the selected category.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.Dimens
import com.elveno.app.domain.model.Product

// Partes de la lista de inventario (ProductListLazyContent y la fila de categorías de InventoryListScreen)

internal val GrayLight = Color(0xFFF5F5F5)
internal val TextDark = Color(0xFF212121)

// Cabecera de sección: título, subtítulo y un rótulo a la derecha
@Composable
internal fun SectionHeader(title: String, subtitle: String, action: String) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The action text is only a label, and nothing here reacts to taps on it.
        Text(action, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
    }
}

// Cabecera en línea: filtro y categorías
@Composable
internal fun InventoryHeaderContent(onFilterClick: () -> Unit, onSortClick: () -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onFilterClick) { Icon(Icons.Filled.FilterList, contentDescription = "Filtrar") }
        TextButton(onClick = onSortClick) { Text("Categorías") }
    }
}

// Paginación simple: cada llamada da un lado (anterior o siguiente)
@Composable
internal fun SimplePaginationControls(
    modifier: Modifier = Modifier,
    canGoLeft: Boolean = false,
    onLeftClick: (() -> Unit)? = null,
    canGoRight: Boolean = false,
    onRightClick: (() -> Unit)? = null,
) {
    // Buttons sit at the start when a left callback is given and at the end otherwise. Two
    // separate calls can therefore place Anterior and Siguiente on opposite sides.
    Row(modifier, horizontalArrangement = if (onLeftClick != null) Arrangement.Start else Arrangement.End) {
        // A null callback removes its button entirely, while a false flag only disables it.
        if (onLeftClick != null) TextButton(onClick = onLeftClick, enabled = canGoLeft) { Text("← Anterior") }
        if (onRightClick != null) TextButton(onClick = onRightClick, enabled = canGoRight) { Text("Siguiente →") }
    }
}

// Chips con las categorías y uno para agregar
@Composable
internal fun CategoryChips(categories: List<String>, onAddCategory: () -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing), contentPadding = PaddingValues(horizontal = Dimens.smallSpacing)) {
        items(categories) { category -> ModernFilterChip(label = category, selected = false, onClick = {}, emoji = "🏷️") }
        // The add chip always comes last, after every category chip.
        item { ModernFilterChip(label = "Categoría", selected = false, onClick = onAddCategory, emoji = "➕") }
    }
}

/**
 * Delegates to ModernEmptyState with the same callback.
 */
@Composable
internal fun EmptyInventoryState(onAddProduct: () -> Unit) = ModernEmptyState(onAddProduct)

// Tarjeta de un producto: un toque abre su detalle; el menú edita o elimina
@Composable
internal fun ProductCardContent(
    product: Product,
    categoryNames: Map<String, String>,
    onProductClick: (Product) -> Unit,
    onEditClick: (Product) -> Unit,
    viewModel: InventoryViewModel = hiltViewModel()
) {
    // Un id de categoría sin nombre conocido muestra un rótulo genérico; sin id, "Sin categoría"
    val categoryName = product.categoryId?.let { categoryNames[it] ?: "Categoría" } ?: "Sin categoría"
    // Delete calls the view model directly. Edit and tap are forwarded to the caller with this
    // product.
    ModernProductCard(product, categoryName, onEdit = { onEditClick(product) }, onDelete = { viewModel.deleteProduct(product) },
        onClick = { onProductClick(product) })
}

// Filtros por categoría con el acceso a la gestión de categorías
@Composable
internal fun CategoryFilters(selectedCategory: String?, onSortClick: () -> Unit, viewModel: InventoryViewModel) {
    val categories by viewModel.customCategories.collectAsState()
    Column {
        // The label comes from the selected id, and a null id or one with no matching category
        // shows Todas. A tapped name is mapped back to the first category with that name. Todas
        // matches no category unless one carries that name, so it selects null and shows
        // everything. If two categories share a name, the first one always wins.
        ModernCategoryFilters(categories.firstOrNull { it.id == selectedCategory }?.name ?: "Todas",
            { n -> viewModel.selectCategory(categories.firstOrNull { it.name == n }?.id) }, listOf("Todas") + categories.map { it.name })
        TextButton(onClick = onSortClick) { Text("Gestionar categorías") }
    }
}

// Cabecera de la lista de productos: título, agregar (onAction) y categorías (onSecondaryAction)
object ProductListScreen {
    @Composable
    fun productListScreen(modifier: Modifier, title: String, onAction: () -> Unit, onSecondaryAction: () -> Unit) {
        // The title takes the remaining width, with Categorías placed before Agregar on its right.
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            TextButton(onClick = onSecondaryAction) { Text("Categorías") }
            TextButton(onClick = onAction) { Text("Agregar") }
        }
    }
}
