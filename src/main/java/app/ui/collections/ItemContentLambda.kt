package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Ítem de lista con los chips de rango de fechas (variante 2: la lista de ventas); el estado guarda
 * el rango elegido (TODAY, WEEK, MONTH).
 */
class ItemContentLambda(private val state: MutableState<*>, private val variant: Int) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            listOf("TODAY" to "Hoy", "WEEK" to "Semana", "MONTH" to "Mes").forEach { (range, label) ->
                FilterChip(
                    selected = state.value == range,
                    onClick = { (state as MutableState<Any?>).value = range },
                    label = { Text(label) }
                )
            }
        }
    }
}
