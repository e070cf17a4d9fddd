package app.ui.dashboard

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/** Búsqueda y selección de una sección del panel: solo las nombra el estado que la lista pasa; nadie les da miembros. */
internal class SearchCriteria
internal class SelectionCriteria

/**
 * Título de una sección de la lista del panel (kind 0 = productos más vendidos, 1 = mejores
 * clientes) con su acceso a la sección completa. Los dos estados los guarda la lista; aquí no se leen.
 */
@Suppress("unused")
internal class SectionHeaderItem(
    private val searchState: MutableState<SearchCriteria?>,
    private val selectionState: MutableState<SelectionCriteria?>,
    private val onViewSales: () -> Unit,
    private val kind: Int
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Any kind other than 0 gets the best-customers title, not only 1. The weighted title
            // pushes the button to the right edge.
            Text(if (kind == 0) "🏆 Productos más vendidos" else "⭐ Mejores clientes", Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            TextButton(onClick = onViewSales) { Text("Ver todos") }
        }
    }
}
