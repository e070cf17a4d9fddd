/*
 * Returns a LazyListScope builder that adds one mode-1 color swatch for each of the first twelve
 * CategoryRowCard.items, and all swatches share the given selection state. If there are fewer
 * entries, all of them are shown.
 */
package app.ui.collections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

fun LazyRowBuilder(
    selectedState: MutableState<Any?>,
): LazyListScope.() -> Unit = {
    // Only the first 12 colors are offered
    val items = CategoryRowCard.items.take(12)
    this.items(items.size) { index ->
        LazyItemContent2(
            mode = 1,
            items = items,
            selectedState = selectedState,
            index = index,
        )
    }
}
