package app.ui.categories

import androidx.compose.runtime.Composable
import app.ui.inventory.ModernFilterChip

/** Chip "Todas": sin categoría elegida. */
@Composable
fun AllCategoriesChip(selectedCategory: String?, onCategorySelected: (String?) -> Unit) =
    ModernFilterChip(label = "Todas", selected = selectedCategory == null, onClick = { onCategorySelected(null) }, emoji = "📦")

/** Chip de una categoría; tocarlo la elige. */
@Composable
fun CategoryItemContent(category: String, selectedCategory: String?, onCategorySelected: (String?) -> Unit) =
    ModernFilterChip(label = category, selected = selectedCategory == category, onClick = { onCategorySelected(category) }, emoji = "🏷️")
