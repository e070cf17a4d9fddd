/*
 * Lets the user pick between two pricing modes held in one Boolean. True selects the first card,
 * filled by PriceNetCardContent, and false selects the second, filled by
 * InvoiceSettingsCardContent. Both cards read the same MutableState for their border and container
 * colour, so exactly one appears highlighted at any time. Tapping a card writes its value, which
 * restyles both cards together. The same state object is also passed down into each card's
 * content.
 */
package app.ui.invoices

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The caller owns selectedMode; this composable never creates or resets it and only writes true or
 * false when a card is tapped.
 */
@Composable
fun ColumnScope.PricingModeCardsContent(selectedMode: MutableState<Boolean>) {
    // Opciones de tratamiento de precios; la opción elegida se resalta con borde y color
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Encabezado con gradiente llamativo
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF009FE3), // Azul
                            Color(0xFF312783)  // Morado
                        )
                    ),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(16.dp)
        ) {
            Text(
                text = "💰 Configuración de Precios e IVA",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }

        Text(
            text = "Selecciona cómo manejas los precios de tus productos:",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        // Opción 1: activa cuando selectedMode es true
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = if (selectedMode.value == true) 2.dp else 1.dp,
                    color = if (selectedMode.value == true) 
                        MaterialTheme.colorScheme.primary else Color.Gray,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable {
                    // Tapping the first card writes true even when it is already selected. The
                    // active card gets a 2 dp primary border and a primaryContainer fill, while
                    // the other gets a 1 dp gray border and a surface fill.
                    selectedMode.value = true
                },
            colors = CardDefaults.cardColors(
                containerColor = if (selectedMode.value == true)
                    MaterialTheme.colorScheme.primaryContainer
                else
                    MaterialTheme.colorScheme.surface
            )
        ) {
            // PriceNetCardContent receives the whole MutableState rather than a plain Boolean, so
            // it can read the current mode and also change it.
            PriceNetCardContent(selectedMode)
        }

        // Opción 2: activa cuando selectedMode es false
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = if (selectedMode.value == false) 2.dp else 1.dp,
                    color = if (selectedMode.value == false) 
                        MaterialTheme.colorScheme.primary else Color.Gray,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable {
                    // Writing false swaps the styling: this card turns to a 2 dp primary border on
                    // primaryContainer, and the first card falls back to 1 dp gray on surface.
                    selectedMode.value = false
                },
            colors = CardDefaults.cardColors(
                containerColor = if (selectedMode.value == false)
                    MaterialTheme.colorScheme.primaryContainer
                else
                    MaterialTheme.colorScheme.surface
            )
        ) {
            // InvoiceSettingsCardContent gets the same state object as the first card's content,
            // so both stay in step with one value.
            InvoiceSettingsCardContent(selectedMode)
        }
    }

}
