package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Fila "Ver más" de una lista por páginas; remaining dice cuántos faltan. */
@Composable
fun LoadMoreRow(remaining: Int, onLoadMore: () -> Unit) =
    OutlinedButton(onClick = onLoadMore, modifier = Modifier.fillMaxWidth()) { Text("Ver más ($remaining)") }
