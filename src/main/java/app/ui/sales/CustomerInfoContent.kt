package app.ui.sales

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.collections.CustomerDetailsContent
import com.elveno.app.domain.model.Customer

// Datos del cliente elegido para la venta; "Quitar" deja la venta sin cliente
@Composable
internal fun CustomerInfoContent(customerState: MutableState<Customer?>, customer: Customer) {
    Column {
        CustomerDetailsContent(customer)
        TextButton(onClick = { customerState.value = null }, modifier = Modifier.align(Alignment.End)) { Text("Quitar cliente") }
    }
}
