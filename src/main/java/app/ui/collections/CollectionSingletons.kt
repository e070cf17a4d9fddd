package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Lambdas fijas de las colecciones. */
object CollectionSingletons {
    // Marca de agregar al final de cada producto disponible
    val productTrailingContent: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = "Agregar") }
}
