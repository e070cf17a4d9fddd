/*
 * Shows a searchable card for adding products that have not been picked yet. The caller owns the
 * query, the selected ids and the added list. Tapping an item appends it to the added list and its
 * id to the selected set, so it drops out of the results. Results appear four per page, in rows of
 * two, with previous and next controls.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.UnifiedCard
import app.ui.theme.Dimens
import app.ui.theme.UnifiedTextField
import com.elveno.app.domain.model.Product

@Composable
fun AddProductsCard(
	products: List<Product>,
	searchQuery: MutableState<String>,
	selectedIds: MutableState<Set<String>>,
	addedItems: MutableState<List<Product>>
) {
	UnifiedCard {
		Column(modifier = Modifier.padding(Dimens.padding)) {
			Text(text = "➕ Agregar Productos", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
			Spacer(Modifier.height(Dimens.spacing))
			UnifiedTextField(
				searchQuery.value,
				{ searchQuery.value = it },
				"Buscar producto",
				Modifier.fillMaxWidth()
			)
			// Recomputed only when products, selected ids or query change. The trimmed query
			// matches names case-insensitively, and a blank query keeps every unselected product.
			val available = remember(products, selectedIds.value, searchQuery.value) {
				products
					.filter { !selectedIds.value.contains(it.id) }
					.filter { searchQuery.value.isBlank() || it.name.contains(searchQuery.value.trim(), ignoreCase = true) }
			}
			if (available.isEmpty()) {
				Spacer(Modifier.height(Dimens.spacing))
				Text(text = "No hay productos disponibles para agregar", color = MaterialTheme.colorScheme.onSurfaceVariant)
			} else {
				Spacer(Modifier.height(Dimens.spacing))
				
				// Paginación: mostrar 4 productos por página (2 filas x 2 columnas)
				val currentPage = remember(available) { mutableStateOf(0) }
				// Both values are keyed on available, so any new search or added item rebuilds the
				// pages and resets currentPage to 0. For example, 9 products give pages of 4, 4
				// and 1.
				val pages = remember(available) { available.chunked(4) }
				
				if (pages.isNotEmpty()) {
					// currentPage stays within 0..lastIndex because the buttons clamp it and it
					// resets whenever available changes.
					val pageProducts = pages[currentPage.value]
					
					Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
						// Mostrar filas de 2 columnas
						for (rowIndex in 0 until pageProducts.size step 2) {
							// Each row takes the products at rowIndex and rowIndex + 1. With 3
							// products on a page, the second row holds one product and a spacer.
							Row(
								modifier = Modifier.fillMaxWidth(),
								horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
								verticalAlignment = Alignment.Top
							) {
								// Columna izquierda
								val leftProduct = pageProducts[rowIndex]
								AvailableProductItem(
									leftProduct,
									{
										// Changing selectedIds changes the key of available, which
										// removes this product and returns the list to the first
										// page.
										addedItems.value = addedItems.value + leftProduct
										selectedIds.value = selectedIds.value + leftProduct.id
									},
									Modifier.weight(1f)
								)
								// Columna derecha (si existe)
								if (rowIndex + 1 < pageProducts.size) {
									val rightProduct = pageProducts[rowIndex + 1]
									AvailableProductItem(
										rightProduct,
										{
											addedItems.value = addedItems.value + rightProduct
											selectedIds.value = selectedIds.value + rightProduct.id
										},
										Modifier.weight(1f)
									)
								} else {
									// Espacio vacío si no hay segundo producto en esta fila
									Spacer(Modifier.weight(1f))
								}
							}
						}
						
						// Paginación (si hay más de una página)
						if (pages.size > 1) {
							Spacer(Modifier.height(Dimens.largeSpacing))
							Row(
								modifier = Modifier.fillMaxWidth(),
								horizontalArrangement = Arrangement.SpaceBetween,
								verticalAlignment = Alignment.CenterVertically
							) {
								// Disabled on the first page, and the onClick guard also keeps the
								// index from going below 0.
								OutlinedButton(
									onClick = { if (currentPage.value > 0) currentPage.value -= 1 },
									enabled = currentPage.value > 0
								) { Text("◀") }
								
								// Converts the zero-based index to a one-based page number.
								Text(
									text = "Página ${currentPage.value + 1} / ${pages.size}"
								)
								
								// Stops at pages.lastIndex, so with 3 pages the index runs from 0
								// to 2.
								Button(
									onClick = { if (currentPage.value < pages.lastIndex) currentPage.value += 1 },
									enabled = currentPage.value < pages.lastIndex
								) { Text("▶") }
							}
						}
					}
				}
			}
		}
	}
}
