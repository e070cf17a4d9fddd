package app.ui.calculators

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.formatCurrency
import app.ui.sales.SalesViewModel
import com.elveno.app.domain.model.SaleStatus
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant

// Margen por producto y estimación de días hasta agotar stock según las ventas de los últimos 30 días
@Composable
fun MarginCalculatorScreen(viewModel: SalesViewModel = hiltViewModel(), onBack: () -> Unit = {}) {
    val products by viewModel.products.collectAsState()
    val sales by viewModel.sales.collectAsState()
    val estimates = remember(products, sales) {
        val since = Clock.System.now().minus(30, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
        val recent = sales.filter { it.status != SaleStatus.CANCELED && it.date.toInstant(TimeZone.currentSystemDefault()) >= since }
        products.map { p ->
            val sold = recent.sumOf { s -> s.items.filter { it.productId == p.id }.sumOf { it.quantity } }
            val daily = sold / 30.0
            ProductStockEstimate(p, sold, daily, if (daily > 0) p.stockQuantity / daily else Double.POSITIVE_INFINITY)
        }.sortedBy { it.daysUntilOutOfStock }
    }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { TextButton(onClick = onBack) { Text("← Volver") } }
        item { Text("Márgenes y stock", style = MaterialTheme.typography.titleLarge) }
        if (estimates.isEmpty()) item { Text("No hay productos en el inventario") }
        items(estimates, key = { it.product.id }) { e ->
            val p = e.product
            val margin = if (p.salePrice > 0) (p.salePrice - p.purchasePrice) / p.salePrice * 100 else 0.0
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    Text(p.name, fontWeight = FontWeight.Bold)
                    Text("Costo ${formatCurrency(p.purchasePrice)} · Venta ${formatCurrency(p.salePrice)} · Margen ${"%.1f".format(margin)} %")
                    Text("Ganancia por unidad: ${formatCurrency(p.salePrice - p.purchasePrice)}")
                    Text("Vendidos (30 días): ${e.totalSold} · Promedio diario: ${"%.2f".format(e.dailyAverage)}")
                    Text(if (e.daysUntilOutOfStock.isInfinite()) "Sin ventas recientes: stock ${p.stockQuantity}" else "Se agota en ~${e.daysUntilOutOfStock.toInt()} días (stock ${p.stockQuantity})",
                        color = if (e.daysUntilOutOfStock < 7) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface)
                }
            }
        }
    }
}
