package app.ui.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.formatCurrency
import com.elveno.app.domain.model.Product

/** Lista de productos bajo un título; tocar uno lo entrega a onProductSelected. */
@Composable
fun ProductList(products: List<Product>, onProductSelected: (Product) -> Unit, trailingContent: @Composable () -> Unit, title: String) {
    Column {
        Text(title, style = MaterialTheme.typography.labelLarge)
        products.forEach { product ->
            ListItem(
                headlineContent = { Text(product.name) },
                supportingContent = { Text(formatCurrency(product.salePrice)) },
                trailingContent = trailingContent,
                modifier = Modifier.clickable { onProductSelected(product) },
            )
        }
    }
}
