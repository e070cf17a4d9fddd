/*
 * Lays out a centered product summary: the image, then the name, then a category chip if there is
 * one. Gaps of 16 dp and 8 dp separate these parts, and the column fills the width inside the
 * theme's card padding.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.h_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ProductImage
import app.ui.theme.Dimens
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.Product
import inventory.components.CategoryChip

@Composable
fun ColumnScope.ProductDetailCardContent(product: Product, category: CustomCategory?) {
    Column(Modifier.fillMaxWidth().padding(Dimens.cardPadding), horizontalAlignment = Alignment.CenterHorizontally) {
        // The image is 200 dp square, with an 8 dp shadow shaped to 16 dp rounded corners, and it
        // takes the product's photoUrl and name.
        ProductImage(h_2.g(16f, Modifier.size(200.dp)).shadow(8f.dp, RoundedCornerShape(16f.dp)), product.photoUrl, product.name)
        Spacer(Modifier.height(16.dp))
        Text(product.name, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        // When category is null the chip is skipped, so the 8 dp spacer is left as empty space
        // below the name.
        if (category != null) CategoryChip(Modifier.align(Alignment.CenterHorizontally), category.name, category.icon, category.color)
    }
}
