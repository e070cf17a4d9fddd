package app.ui.calculators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.UnifiedCard
import app.ui.theme.Dimens
import java.util.Locale

@Composable
fun PriceCalculatorScreen(
    onBack: () -> Unit = {}
) {
    // Banner informativo
    var showBanner by remember { mutableStateOf(true) }
    
    // Modo de calculadora
    var mode by remember { mutableStateOf(PricingMode.RESELL) }
    
    // Inputs compartidos
    var resellPrice by remember { mutableStateOf("") }
    // Holds the sale price; markup, discount, margin and profit are all computed from it.
    var salePrice by remember { mutableStateOf("") }
    // Starts at "19", so a markup is already applied as soon as a sale price is entered.
    var markupPercentage by remember { mutableStateOf("19") }
    var discountPercentage by remember { mutableStateOf("") }
    
    // Inputs para Producción
    var materialCost by remember { mutableStateOf("") }
    var laborCost by remember { mutableStateOf("") }
    var overheadCost by remember { mutableStateOf("") }
    
    // Calcular costo total de producción
    val totalProductionCost = run {
        // Blank or non-numeric fields count as 0.0, so a partly filled form still sums; for
        // example "10", "" and "x" give 10.0.
        val material = materialCost.toDoubleOrNull() ?: 0.0
        val labor = laborCost.toDoubleOrNull() ?: 0.0
        val overhead = overheadCost.toDoubleOrNull() ?: 0.0
        material + labor + overhead
    }
    
    // Cuando cambia el costo de producción, actualizar el resellPrice (para usarlo en cálculos)
    LaunchedEffect(mode, totalProductionCost) {
        if (mode == PricingMode.PRODUCTION) {
            resellPrice = String.format(Locale.ROOT, "%.2f", totalProductionCost)
        }
    }
    
    // Cálculos
    // Usar el precio de reventa/producción como costo de referencia
    val productPrice = if (mode == PricingMode.PRODUCTION && totalProductionCost > 0) {
        totalProductionCost
    } else {
        resellPrice.toDoubleOrNull() ?: 0.0
    }
    val salePriceValue = salePrice.toDoubleOrNull() ?: 0.0
    val markupPct = markupPercentage.toDoubleOrNull() ?: 0.0
    val discountPct = discountPercentage.toDoubleOrNull() ?: 0.0
    
    // Cálculo de aumento: precio_venta * (1 + porcentaje/100)
    val priceWithMarkup = if (salePriceValue > 0) {
        // For example, sale 100 with markup 19 gives 119.0. A sale price of zero or less yields
        // 0.0 whatever the percentage.
        salePriceValue * (1 + markupPct / 100)
    } else {
        0.0
    }
    
    // Cálculo de descuento: precio_venta * (1 - porcentaje_descuento/100)
    val priceWithDiscount = if (salePriceValue > 0 && discountPct > 0) {
        // For example, 100 with a discount of 15 gives 85.0. With no discount or no sale price,
        // the sale price passes through unchanged.
        salePriceValue * (1 - discountPct / 100)
    } else {
        salePriceValue
    }
    
    // Cálculos de margen sobre el precio de venta
    // Margen = ((precio_venta - costo) / costo) * 100
    val marginPercentage = if (productPrice > 0 && salePriceValue > 0) {
        ((salePriceValue - productPrice) / productPrice) * 100
    } else {
        // Reached when cost or sale price is zero or less, so the division above never divides by
        // zero. Otherwise, cost 80 and sale 100 give 25.0, a margin measured on cost.
        0.0
    }
    
    // Ganancia absoluta sobre el precio de venta
    val salePriceVsCostProfit = salePriceValue - productPrice
    
    // verticalScroll is applied before padding, so the horizontal padding sits inside the
    // scrolling content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Dimens.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        
        // Título
        Text(
            text = "💰 Calculadora de Precios",
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier.padding(vertical = 8.dp),
            fontWeight = FontWeight.Bold
        )
        
        // Banner dismissible (unificado)
        UnifiedCard(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Banner(
                message = "Ayuda a los usuarios a calcular el precio ideal para sus productos según sus costos y margen de ganancia deseado.",
                onDismiss = { showBanner = false }
            )
        }
        
        // Selector de modo de calculadora (Reventa vs Producción) - unificado
        UnifiedCard(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // Receives the same setters as the mode-specific cards below, so a cost edited in
            // either place updates one shared state.
            CalculatorTypeSelector(
                mode = mode,
                onModeChange = { mode = it },
                resellPrice = resellPrice,
                onResellPriceChange = { resellPrice = it },
                materialCost = materialCost,
                onMaterialCostChange = { materialCost = it },
                laborCost = laborCost,
                onLaborCostChange = { laborCost = it },
                overheadCost = overheadCost,
                onOverheadCostChange = { overheadCost = it }
            )
        }
        
        // Inputs según el modo
        if (mode == PricingMode.RESELL) {
            // Modo Reventa: Campo de precio base (unificado)
            UnifiedCard(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                ResellModeInputs(
                    resellPrice = resellPrice,
                    onPriceChange = { resellPrice = it }
                )
            }
        } else {
            // Modo Producción: Display de costo total (solo lectura) - unificado
            UnifiedCard(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                // Shows the total computed in this function from the three cost strings, not a
                // value read back from resellPrice.
                ProductionModeInputs(
                    totalProductionCost = totalProductionCost,
                    materialCost = materialCost,
                    onMaterialCostChange = { materialCost = it },
                    laborCost = laborCost,
                    onLaborCostChange = { laborCost = it },
                    overheadCost = overheadCost,
                    onOverheadCostChange = { overheadCost = it }
                )
            }
        }
        
        // Precio de venta ideal
        UnifiedCard(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // Only edits salePrice; the margin shown in the summary is derived above.
            MarginCalculator(
                salePrice = salePrice,
                onSalePriceChange = { salePrice = it }
            )
        }
        
        // IVA y Descuento en dos columnas
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Giving both cards weight(1f) splits the row width equally between them, after the 8
            // dp gap.
            UnifiedCard(modifier = Modifier.weight(1f).padding(vertical = 8.dp)) {
                // Writes markupPercentage, which drives priceWithMarkup in the summary.
                IvaCalculator(
                    markupPercentage = markupPercentage,
                    onMarkupPercentageChange = { markupPercentage = it }
                )
            }
            
            // Writes discountPercentage; an empty or zero value leaves priceWithDiscount equal to
            // the sale price.
            UnifiedCard(modifier = Modifier.weight(1f).padding(vertical = 8.dp)) {
                DiscountCalculator(
                    discountPercentage = discountPercentage,
                    onDiscountPercentageChange = { discountPercentage = it }
                )
            }
        }
        
        // Resumen final
        if (salePriceValue > 0 || productPrice > 0) {
            // Shown only once a sale price or cost is positive. Profit is not guarded, so a cost
            // of 80 with no sale price shows -80.
            Card(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
            ) {
                // Passes productPrice, the production total or the parsed resellPrice depending on
                // mode, as the cost in the resellPrice slot.
                Summary(
                    resellPrice = productPrice,
                    salePrice = salePriceValue,
                    marginPercentage = marginPercentage,
                    salePriceVsCostProfit = salePriceVsCostProfit,
                    priceWithMarkup = priceWithMarkup,
                    markupPct = markupPct,
                    priceWithDiscount = priceWithDiscount,
                    discountPct = discountPct
                )
            }
        }
        
        // Bottom spacing keeps the last card clear of the screen edge when scrolled to the end.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Draws a clickable card whose colour and title weight follow selected. Clicking only calls
 * onClick, so the caller must change its own state to move the selection.
 */
@Composable
fun ModeButton(
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // El modo seleccionado se resalta con el color primario
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = if (selected) {
                // The selected card uses primaryContainer and the others use surfaceVariant, so
                // exactly one looks active when the caller passes selected for a single mode.
                MaterialTheme.colorScheme.primaryContainer
            } else {
                MaterialTheme.colorScheme.surfaceVariant
            }
        )
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
