/*
 * Lays out the tools screen as a scrolling column with a title and one clickable card per
 * calculator. All four cards come from a single list. Each entry holds an icon, a
 * title-and-subtitle pair and a click callback, so adding a tool means one new entry plus one more
 * accent color. Each card hands its data to ToolCardContent and calls its own callback on tap. The
 * screen keeps no state of its own.
 */
package app.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.Savings
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.tools.ToolCardContent

// Herramientas: una tarjeta por calculadora
@Composable
fun CalculatorsScreen(onPriceCalculator: () -> Unit, onBreakEven: () -> Unit, onInvestmentRecovery: () -> Unit, onMarginCalculator: () -> Unit) {
    // Padding comes after verticalScroll, so the 16.dp inset sits inside the scrolled content and
    // moves with it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Herramientas", style = MaterialTheme.typography.titleLarge)
        listOf(
            Triple(Icons.Filled.AttachMoney, "Calculadora de precios" to "Calcula tu precio de venta según costo y margen", onPriceCalculator),
            Triple(Icons.Filled.TrendingUp, "Punto de equilibrio" to "Cuánto debes vender para cubrir tus gastos del mes", onBreakEven),
            Triple(Icons.Filled.Savings, "Recuperación de inversión" to "En cuánto tiempo recuperas lo invertido", onInvestmentRecovery),
            Triple(Icons.Filled.Inventory, "Márgenes y stock" to "Margen de cada producto y días hasta agotarse", onMarginCalculator)
        ).forEachIndexed { i, (icon, text, onClick) ->
            Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    // The accent color is picked by the card's index, so the color list must be at
                    // least as long as the tool list. The fourth card, i = 3, takes the last
                    // entry; a fifth tool would throw IndexOutOfBoundsException.
                    ToolCardContent(icon, text.first, text.second, listOf(Color(0xFF1E88E5), Color(0xFF43A047), Color(0xFFFB8C00), Color(0xFF8E24AA))[i])
                }
            }
        }
    }
}
