/*
 * Lays out one product card's content: a full-width image, the product name, its formatted sale
 * price and a full-width button that runs the supplied click handler. `invoke` draws a nested
 * column whose padding and spacing between children both use the same card padding value.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.h_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.ProductImage
import app.ui.components.formatCurrency
import app.ui.theme.AppColors
import app.ui.theme.Dimens
import com.elveno.app.domain.model.Product

/** Reemplaza la lambda `@Composable ColumnScope.() -> Unit` de CollectionProductGridCard. */
internal class ProductGridCardContent(
    private val product: Product,
    private val onClick: () -> Unit,
) {
    /**
     * This is a member extension, so a caller needs both an instance of this class and a
     * ColumnScope receiver to call it.
     */
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(Dimens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.cardPadding),
            horizontalAlignment = Alignment.Start,
        ) {
            // The image has a fixed height of 100dp, so every card's text starts at the same
            // offset whatever the photo's size.
            ProductImage(imagePath = product.photoUrl, contentDescription = product.name, modifier = h_2.g(8f, Modifier.fillMaxWidth().height(100.dp)),
            )
            // A long name is cut to two lines ending in an ellipsis, which keeps the card's height
            // bounded.
            Text(text = product.name, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Medium, maxLines = 2, overflow = TextOverflow.Ellipsis, lineHeight = MaterialTheme.typography.bodySmall.lineHeight,
            )
            // The price text is formatCurrency applied to salePrice, drawn bold in the theme's
            // primary colour.
            Text(text = formatCurrency(product.salePrice), style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold,
            )
            // The container uses the accent colour at 15% opacity and the text uses the full
            // accent, so both share one hue. The click handler is passed through unchanged.
            FilledTonalButton(onClick = onClick, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.filledTonalButtonColors(containerColor = AppColors.buttonAccent.copy(alpha = 0.15f), contentColor = AppColors.buttonAccent), contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp), content = { AddButtonLabelLambda() }
            )
        }
    }
}
