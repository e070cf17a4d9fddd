/*
 * Shows previous and next buttons around a page label, with currentPage counted from zero and
 * shown plus one.
 */
package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Barra de páginas: anterior, página actual de total, siguiente
@Composable
fun PaginationBar(currentPage: Int, pageCount: Int, onPrevious: () -> Unit, onNext: () -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // With currentPage 2 and pageCount 3, the label reads page 3 of 3 and only the previous
        // button is enabled; with pageCount 0, both buttons are off.
        TextButton(onClick = onPrevious, enabled = currentPage > 0) { Text("Anterior") }
        Text("Página ${currentPage + 1} de $pageCount")
        TextButton(onClick = onNext, enabled = currentPage + 1 < pageCount) { Text("Siguiente") }
    }
}
