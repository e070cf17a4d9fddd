/*
 * Renders the body of a welcome card inside a column that is padded by 24 dp and centers its
 * children horizontally. The column holds a full-width banner painted with a diagonal two-color
 * gradient, which carries a bold headline. Below it come a 16 dp gap and a centered description
 * line.
 */
package app.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * Declared on ColumnScope, so it must be called inside a column content lambda. It adds its own
 * nested Column instead of placing its texts directly in the caller's column.
 */
@Composable
internal fun ColumnScope.WelcomeCardContent() {
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the same two colors as the create-account button, in reverse order. Padding comes
        // after background, so the gradient fills the padded area and Dimens.bannerPadding only
        // insets the headline from the edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0xFF312783), Color(0xFF009FE3))
                    )
                )
                .padding(Dimens.bannerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // TextAlign.Center centers lines within the text's own width, while the box's TopStart
            // alignment pins that block to the banner's top-left. A short one-line headline
            // therefore sits at the left, not the middle.
            Text(
                text = "🚀 Gestiona tu negocio de manera fácil y eficiente",
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }
        Spacer(Modifier.height(16.dp))
        // This uses onSurface rather than onPrimary because the description sits on the card's
        // surface, outside the gradient banner.
        Text(
            text = "Controla inventario, ventas, gastos y clientes desde tu celular.",
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
