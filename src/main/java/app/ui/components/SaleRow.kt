package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Fila con la cantidad de ventas; tocarla abre la lista
@Composable
fun SaleRow(count: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Text("🧾 Ventas: $count", modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp))
}
