/*
 * Renders the body of the setup introduction card: a bold heading followed by four rows, each with
 * an emoji, a title and a description, listing what the setup will configure.
 */
package app.ui.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.UiDimens

object SetupIntroContent {

    @Composable
    fun ColumnScope.Content() {
        // Adds card padding and 16 dp spacing between children. The heading's extra 8 dp bottom
        // padding adds to that spacing, so the space from heading to first row is 24 dp.
        Column(
            modifier = Modifier.padding(UiDimens.cardContentPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Configuraremos:",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 8.dp)
            )

            // Call order fixes the displayed order: categories, profile, company, then initial
            // clients. SetupStepRow decides how each row lays out its three strings.
            SetupStepRow("📦", "Categorías de productos", "Organiza tus productos por categorías")
            SetupStepRow("👤", "Tu perfil", "Información personal básica")
            SetupStepRow("🏢", "Tu empresa", "Datos de tu negocio")
            SetupStepRow("👥", "Clientes iniciales", "Agrega tus primeros clientes")
        }
    }
}
