/*
 * Renders the lazy-list item at a given index, either as a clickable card or as a sale row. The
 * private primary constructor is reached only through two secondary constructors, and each fixes
 * the mode and decides what the shared fields hold. invoke then branches on that mode and casts
 * the fields back to the kinds that constructor stored.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.elveno.app.domain.model.Sale

import app.ui.sales.SaleSelectAction
import app.ui.calculators.ItemClickAction
import app.ui.collections.CollectionActionLambda

// mode 0 shows selectable cards, mode 1 shows sale rows
class ItemsContent private constructor(
    val mode: Int,
    val items: List<*>,
    val selectedKey: Any?,
    val onItemClick: (Any?) -> Unit,
    val expandedState: MutableState<*>,
    val selectedState: MutableState<*>,
    val onSecondaryClick: (Any?) -> Unit,
    val labels: Any?
) {
    /**
     * In mode 0, labels holds a lambda, which is later cast back to (Any?) -> Unit for the card
     * content.
     */
    constructor(
        items: List<*>,
        selectedKey: Any?,
        onItemClick: (Any?) -> Unit,
        expandedState: MutableState<*>,
        selectedState: MutableState<*>,
        onSecondaryClick: (Any?) -> Unit,
        labels: (Any?) -> Unit
    ) : this(0, items, selectedKey, onItemClick, expandedState, selectedState, onSecondaryClick, labels)

    /**
     * In mode 1, the sale-id-to-code map is stored in selectedKey and the customer-name map in
     * labels, so those two fields change meaning in this mode.
     */
    constructor(
        items: List<*>,
        codesBySaleId: Map<*, *>,
        customerNames: Map<*, *>,
        expandedState: MutableState<*>,
        selectedState: MutableState<*>,
        onItemClick: (Any?) -> Unit,
        onSecondaryClick: (Any?) -> Unit
    ) : this(1, items, codesBySaleId, onItemClick, expandedState, selectedState, onSecondaryClick, customerNames)

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        when (mode) {
            0 -> {
                val item = items[index]
                // An item counts as selected when it equals selectedKey, so at most the items
                // equal to that key are highlighted.
                val isSelected = item == selectedKey

                // A selected card gets a primary-container fill at 30 percent alpha and the others
                // stay transparent. Zero elevation means no shadow is drawn, so the fill alone
                // marks the selection.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                        .clickable(onClick = ItemClickAction(onItemClick, item, expandedState, selectedState)),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isSelected)
                            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
                        else Color.Transparent
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    // This cast holds because only the mode-0 constructor, which takes a lambda
                    // for labels, leads to this branch.
                    @Suppress("UNCHECKED_CAST")
                    with(CardContent(onSecondaryClick, item, labels as (Any?) -> Unit, isSelected)) { invoke() }
                }
            }
            else -> {
                val si = items[index] as Sale // sales
                // A null customerId skips the lookup, and a customer id with no entry in the map
                // also gives a null name.
                val customerName = si.customerId?.let { (labels as Map<*, *>)[it] as String? }
                val cci = CollectionActionLambda(si, expandedState, selectedState, 9)
                // Both actions wrap the same sale and differ only in the callback and the last
                // argument.
                val selectedAction = SaleSelectAction(onItemClick, si, 0)
                val cardAction = SaleSelectAction(onSecondaryClick, si, 1)
                // The code is looked up by sale id in the map held in selectedKey. With no entry,
                // the row is shown with "0000".
                val code = (selectedKey as Map<*, *>)[si.id] as String?

                SaleRow(
                    si,
                    customerName,
                    cci,
                    selectedAction,
                    cardAction,
                    code ?: "0000"
                )
            }
        }
    }
}
