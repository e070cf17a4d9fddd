package app.ui.calculators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.formatCurrency
import app.ui.theme.Dimens

// Partes de la calculadora de punto de equilibrio (BreakEvenScreen)

@Composable
fun BreakEvenInfoCard(isExpanded: MutableState<Boolean>) = Column(Modifier.padding(Dimens.cardPadding)) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text("¿Qué es el punto de equilibrio?", fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        IconButton(onClick = { isExpanded.value = !isExpanded.value }) { ExpandIconContent(isExpanded)() }
    }
    if (isExpanded.value) Text(
        "Es la cantidad que debes vender para cubrir tus costos fijos: costos fijos ÷ (precio de venta − costo variable).",
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun FixedCostsField(monthExpenses: Double, fixedCostsText: MutableState<String>) = Column(Modifier.padding(Dimens.cardPadding)) {
    NumberField("Costos fijos mensuales", fixedCostsText.value) { fixedCostsText.value = it }
    if (monthExpenses > 0) Text("Gastos de este mes: ${formatCurrency(monthExpenses)}", style = MaterialTheme.typography.bodySmall)
}

@Composable
fun VariableCostField(variableCostText: MutableState<String>) = Column(Modifier.padding(Dimens.cardPadding)) {
    NumberField("Costo variable por unidad", variableCostText.value) { variableCostText.value = it }
}

@Composable
fun SalesPriceField(salesPriceText: MutableState<String>) = Column(Modifier.padding(Dimens.cardPadding)) {
    NumberField("Precio de venta por unidad", salesPriceText.value) { salesPriceText.value = it }
}

@Composable
fun BreakEvenResultContent(contributionMarginRatio: Double, breakEvenUnits: Double, breakEvenRevenue: Double) =
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Resultado", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text("Unidades para equilibrio: ${"%.1f".format(breakEvenUnits)}")
        Text("Ventas para equilibrio: ${formatCurrency(breakEvenRevenue)}")
        Text("Margen de contribución: ${"%.1f".format(contributionMarginRatio)}%")
    }

@Composable
fun BreakEvenWarningContent() = Text(
    "⚠️ El precio de venta debe ser mayor que el costo variable y los costos fijos mayores que cero.",
    modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium
)
