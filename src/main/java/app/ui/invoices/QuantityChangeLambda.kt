/*
 * Changes one product's count in a map of quantities keyed by product id. Each change builds a new
 * map and assigns it, so observers of stateVariables receive a new value.
 */
package app.ui.invoices

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.Product
import kotlin.ranges.coerceAtLeast

class QuantityChangeLambda(private val productState: Product, private val stateVariables: MutableState<Map<String, Int>>, private val mode: Int) : () -> Unit {

    private fun decrement() {
        val current = stateVariables.value[productState.id] ?: 0
        // Counts stop at zero, so an absent or 0 entry becomes 0 after decrementing, and that key
        // is then stored in the map.
        val next = (current - 1).coerceAtLeast(0)
        val m = stateVariables.value.toMutableMap()
        m[productState.id] = next
        stateVariables.value = m
    }

    private fun increment() {
        var current = stateVariables.value[productState.id] ?: 0
        current += 1
        val m = stateVariables.value.toMutableMap()
        m[productState.id] = current
        stateVariables.value = m;
    }

    // Mode 0 decrements the product's quantity, any other mode increments it.
    override fun invoke() {
        when (mode) {
            0 -> decrement()
            else -> increment()
        }
    }
}
