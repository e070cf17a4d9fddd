/*
 * Draws a collapsible product-selection card for one lazy list item in the sale form. The class
 * keeps no state of its own: every MutableState it reads or toggles comes from the caller, so the
 * caller owns the expansion flag, search text, page index and cart contents. Tapping the header
 * flips the shared expanded flag, and that one flag drives both the arrow icon and whether the
 * product content is shown.
 */
package app.ui.sales

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.MessageViewModel
import app.ui.components.UnifiedCard
import app.ui.theme.Dimens
import com.elveno.app.domain.model.Product

/**
 * Item de producto en el formulario de venta
 */
internal class ProductPickerItem(
    private val expanded: MutableState<Boolean>,
    private val products: List<List<Product>>,
    private val searchText: MutableState<String>,
    private val selectedProduct: MutableState<Int>,
    private val quantity: MutableState<List<CartItem>>,
    private val onItemSelected: MessageViewModel,
) {
    /**
     * Declared as an extension on LazyItemScope, so it can only be called from inside a lazy list
     * item block. Because it reads expanded.value during composition, each toggle recomposes the
     * header icon and the animated section.
     */
    @Composable
    fun LazyItemScope.invoke() {
        // Selector de productos
        UnifiedCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(Dimens.padding),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // Header del selector de productos
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable { expanded.value = !expanded.value },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "🛒 Seleccionar Productos",
                        style = MaterialTheme.typography.titleLarge,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                    )
                    // The icon and its accessibility label both follow expanded.value. While
                    // expanded it shows ExpandLess with the collapse label, and while collapsed it
                    // shows ExpandMore with the expand label.
                    Icon(
                        imageVector = if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                        contentDescription = if (expanded.value) "Colapsar" else "Expandir",
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }

                // When expanded goes from false to true, the content grows downward while fading
                // in. On the way back it shrinks and fades out, and once the exit animation ends
                // it leaves composition.
                AnimatedVisibility(
                    visible = expanded.value,
                    enter = expandVertically() + fadeIn(),
                    exit = shrinkVertically() + fadeOut(),
                ) {
                    // The same state objects are passed on unchanged under SaleProductsContent's
                    // parameter names, so any change that content makes to them is also seen by
                    // this card's caller.
                    SaleProductsContent(
                        productPages = products,
                        searchQuery = searchText,
                        pageIndex = selectedProduct,
                        cartItems = quantity,
                        viewModel = onItemSelected,
                    )
                }
            }
        }
    }
}
