/*
 * Writes the price into the empty price text once the item list is non-empty, but only when the
 * price is above zero.
 */
package app.ui.calculators

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

suspend fun AutoFillPriceEffect(price: Double, priceText: MutableState<String>, items: State<List<Any?>>) {
    if (priceText.value.isEmpty() && items.value.isNotEmpty()) {
        if (price > 0) {
            priceText.value = price.toString()
        }
    }
}
