/*
 * Maps an integer index to one fixed write on a shared MutableState, so callers pass a plain
 * number instead of a value. invoke runs update for indices 0..28 and returns Unit. update picks
 * the value by index: filter strings, booleans, template types, a toggle or a decrement.
 */
package app.ui.invoices

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.InvoiceTemplateType
import kotlin.ranges.coerceAtLeast

/**
 * Acción indexada que actualiza un estado de la UI.
 * Los índices fuera de 0..28 solo leen el valor del estado como Float.
 */
internal class FilterSelectionAction(
    private val index: Int,
    filterState: MutableState<*>
) : () -> Any {
    /**
     * The unchecked cast lets update store strings, booleans or enums into the same state. A value
     * of the wrong type surfaces only where the state is read as a specific type.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = filterState as MutableState<Any?>

    override fun invoke(): Any {
        return when (index) {
            in 0..28 -> {
                update()
                Unit
            }
            else -> (state.value as Number).toFloat()
        }
    }

    fun update() {
        // Index 28 is the only index in 0..28 without its own case, so it falls to the else branch
        // and clears the state to null.
        when (index) {
            0 -> state.value = "MONTH"
            1 -> state.value = "ALL"
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = InvoiceTemplateType.CLASSIC
            5 -> state.value = InvoiceTemplateType.MODERN
            6 -> state.value = InvoiceTemplateType.MINIMAL
            7 -> state.value = true
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = true
            12 -> state.value = true
            13 -> state.value = false
            14 -> state.value = false
            15 -> state.value = true
            16 -> state.value = true
            17 -> state.value = false
            18 -> state.value = "TODAY"
            19 -> state.value = "WEEK"
            20 -> state.value = "MONTH"
            21 -> state.value = "ALL"
            22 -> state.value = true
            23 -> state.value = false
            // Index 24 flips the current Boolean. Index 25 lowers a number by one but not below 0,
            // so 0 stays 0 and 3 becomes 2. Both read the state first, so it must already hold
            // that type.
            24 -> state.value = !(state.value as Boolean)
            25 -> state.value = ((state.value as Number).toInt() - 1).coerceAtLeast(0)
            26 -> state.value = true
            27 -> state.value = true
            else -> state.value = null
        }
    }
}
