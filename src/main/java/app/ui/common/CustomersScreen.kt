package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.customers.CustomerViewModel

// Lista de clientes para elegir uno: tocar un cliente lo entrega a onSelect
@Composable
fun CustomersScreen(onBack: () -> Unit, onSelect: (Any?) -> Unit, viewModel: CustomerViewModel) {
    val customers by viewModel.customers.collectAsState()
    LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
        item { TextButton(onClick = onBack) { Text("← Volver") } }
        items(customers, key = { it.id }) { c -> Text(c.name, Modifier.fillMaxWidth().clickable { onSelect(c) }.padding(12.dp)) }
    }
}
