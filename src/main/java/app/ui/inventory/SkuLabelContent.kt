/*
 * Shows a two-line SKU label: a small caption over the SKU in bold primary color. The product,
 * name and category states are read during composition, so a change to any of them redraws the
 * label.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.Product

/**
 * Sección con SKU generado.
 * Muestra el SKU del producto si existe, o el SKU auto-generado.
 */
@Suppress("FunctionName")
@Composable
fun SkuLabelContent(
    productState: MutableState<Product?>,
    nameState: MutableState<String>,
    categoryState: MutableState<CustomCategory?>,
) = Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // The caption depends only on whether a product is loaded, not on where the SKU below it comes
    // from.
    Text(
        text = if (productState.value != null) "SKU:" else "SKU generado:",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
    Spacer(Modifier.height(4.dp))
    // With no product loaded, the safe call yields null and the Elvis falls back to generateSku.
    // It passes the current name and the category name, which is null when no category is set, so
    // each change to nameState shows a freshly generated SKU.
    Text(
        text = productState.value?.sku
            ?: ImageUriProvider.generateSku(nameState.value, categoryState.value?.name),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold
    )
}
