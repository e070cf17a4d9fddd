package app.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.formatCurrency
import app.ui.theme.Dimens

/** Anchos mínimos de las dos tarjetas de margen del resumen. */
internal object MarginCardDefaults {
    val marginMinWidth: Dp = 140.dp
    val marginPercentMinWidth: Dp = 120.dp
}

/** Tarjetas del panel principal. */
internal object DashboardCards {
    @Composable
    fun quickAction(title: String, icon: ImageVector, onClick: () -> Unit) = QuickActionButton(title, icon, onClick)

    /** Accesos rápidos en fila: nueva venta, producto, gasto y cliente. */
    @Composable
    fun dashboardCards(onNewSale: () -> Unit, onAddProduct: () -> Unit, onAddExpense: () -> Unit, onAddCustomer: () -> Unit, modifier: Modifier = Modifier) =
        LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) { DashboardLambda(0, onNewSale, onAddProduct, onAddExpense, onAddCustomer)(this) }

    /** Métrica con icono; el ancho y alto animados (0..1) escalan la tarjeta al aparecer. */
    @Composable
    fun metricCard(
        title: String, value: String, icon: String, color: Color, animatedWidth: Double, animatedHeight: Double,
        subtitle: String, onClick: () -> Unit, modifier: Modifier = Modifier
    ) {
        Card(
            onClick = onClick,
            modifier = modifier.graphicsLayer { scaleX = animatedWidth.toFloat(); scaleY = animatedHeight.toFloat() },
            colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.12f))
        ) {
            Row(Modifier.padding(Dimens.cardPadding), horizontalArrangement = Arrangement.spacedBy(Dimens.spacing), verticalAlignment = Alignment.CenterVertically) {
                Text(icon, style = MaterialTheme.typography.headlineMedium)
                Column {
                    Text(title, style = MaterialTheme.typography.titleMedium)
                    Text(value, style = MaterialTheme.typography.headlineSmall, color = color, fontWeight = FontWeight.Bold)
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }

    @Composable
    fun marginCard(title: String, value: String, icon: String, color: Color, minWidth: Dp, modifier: Modifier = Modifier) {
        Card(modifier.widthIn(min = minWidth), colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.12f))) {
            Column(Modifier.padding(Dimens.cardPadding)) {
                Text("$icon $title", style = MaterialTheme.typography.titleSmall)
                Text(value, style = MaterialTheme.typography.titleLarge, color = color, fontWeight = FontWeight.Bold)
            }
        }
    }

    /** Resumen financiero (ventas, gastos, margen) en una tarjeta. */
    @Composable
    fun CompactMetricsWidget(
        ventasAmount: Double, animatedVentasWidth: Double, animatedVentasHeight: Double,
        gastosAmount: Double, animatedGastosWidth: Double, animatedGastosHeight: Double,
        marginAmount: Double, animatedMarginWidth: Double, marginPercent: Double, animatedMarginPercentWidth: Double,
        onVentasClick: () -> Unit, onGastosClick: () -> Unit, modifier: Modifier = Modifier
    ) {
        Card(modifier.graphicsLayer { alpha = minOf(animatedMarginWidth, animatedMarginPercentWidth).toFloat() }) {
            with(CompactMetricsCard(ventasAmount, animatedVentasWidth, animatedVentasHeight, onVentasClick,
                gastosAmount, animatedGastosWidth, animatedGastosHeight, onGastosClick, marginAmount, marginPercent)) { Content() }
        }
    }

    /** Indicadores de operación: ticket promedio y conteos, cada conteo abre su sección. */
    @Composable
    fun operationalCards(
        averageTicketSize: Double, totalProducts: Int, totalCustomers: Int, activeCollections: Int, invoicesThisMonth: Int,
        onActiveCollectionsClick: () -> Unit, onInvoicesPaidClick: () -> Unit, onProductsClick: () -> Unit, onCustomersClick: () -> Unit
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.cardSpacing)) {
            Card(Modifier.fillMaxWidth()) { SecondaryMetricCardLambda("🎫 Ticket Promedio", formatCurrency(averageTicketSize), "Por venta", null)(this) }
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.cardSpacing)) {
                countCard("📦 Productos", totalProducts, "Total", onProductsClick)
                countCard("👥 Clientes", totalCustomers, "Total", onCustomersClick)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.cardSpacing)) {
                countCard("📚 Colecciones", activeCollections, "Activas", onActiveCollectionsClick)
                countCard("📄 Facturas", invoicesThisMonth, "Este mes", onInvoicesPaidClick)
            }
        }
    }

    /** Ventas y gastos del mes frente al anterior, margen y totales; tocar ventas o gastos agrega uno. */
    @Composable
    fun salesCards(
        totalSales: Double, totalExpenses: Double, totalMargin: Double, marginPercentage: Double,
        salesThisMonth: Double, salesLastMonth: Double, salesGrowth: Double,
        expensesThisMonth: Double, expensesLastMonth: Double, expenseGrowth: Double,
        onAddSaleClick: () -> Unit, onAddExpenseClick: () -> Unit
    ) {
        val green = Color(0xFF4CAF50)
        val red = Color(0xFFF44336)
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.cardSpacing)) {
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.cardSpacing)) {
                metricCard("💰 Ventas del mes", formatCurrency(salesThisMonth), "Mes anterior: ${formatCurrency(salesLastMonth)} (${growth(salesGrowth)})",
                    green, onAddSaleClick, Modifier.weight(1f))
                metricCard("💸 Gastos del mes", formatCurrency(expensesThisMonth), "Mes anterior: ${formatCurrency(expensesLastMonth)} (${growth(expenseGrowth)})",
                    red, onAddExpenseClick, Modifier.weight(1f))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.cardSpacing)) {
                marginCard("Margen", formatCurrency(totalMargin), "📈", if (totalMargin >= 0) green else red, MarginCardDefaults.marginMinWidth, Modifier.weight(1f))
                marginCard("Margen %", "%.1f%%".format(marginPercentage), "📊", if (marginPercentage >= 0) green else red,
                    MarginCardDefaults.marginPercentMinWidth, Modifier.weight(1f))
            }
            Text("Total ventas: ${formatCurrency(totalSales)} · Total gastos: ${formatCurrency(totalExpenses)}",
                style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    private fun growth(percent: Double) = (if (percent >= 0) "+" else "") + "%.1f%%".format(percent)

    @Composable
    private fun RowScope.countCard(title: String, count: Int, subtitle: String, onClick: () -> Unit) =
        Card(onClick = onClick, modifier = Modifier.weight(1f)) { SecondaryMetricCardLambda(title, count.toString(), subtitle, null)(this) }
}

/** El estado que muestra el panel: las métricas del negocio de DashboardViewModel. */
typealias DashboardUiState = com.elveno.app.domain.model.BusinessMetrics

/**
 * El panel con sus accesos (DashboardContentComposable): DashboardScreen con las acciones que recibe; el estado, el consejo y
 * la recarga los lleva la pantalla con sus view models, y las acciones sin destino en el panel no se dibujan.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun DashboardCards(
    modifier: Modifier, viewModel: DashboardViewModel, uiState: DashboardUiState, navigator: app.ui.auth.AuthViewModel, onBack: () -> Unit,
    onOpenSettings: () -> Unit, onOpenProfile: () -> Unit, onLogout: () -> Unit, onOpenReports: () -> Unit, onOpenInventory: () -> Unit,
    onOpenSales: () -> Unit, onOpenCustomers: () -> Unit, onOpenSuppliers: () -> Unit, onOpenExpenses: () -> Unit, onOpenTips: () -> Unit,
    onDismissTip: () -> Unit, onRetry: () -> Unit, onRefreshMetrics: () -> Unit
) = DashboardScreen(
    modifier, viewModel, onNavigateToInventory = onOpenInventory, onNavigateToSales = onOpenSales, onNavigateToCustomers = onOpenCustomers,
    onNavigateToExpenses = onOpenExpenses, onNavigateToCollections = {}, onNavigateToInvoices = {}, onNavigateToReports = onOpenReports,
    onNavigateToCalculators = {}, onNewSale = {}, onNewExpense = {}, onNewCustomer = {}, onNewCollection = {},
    onNavigateToSettings = onOpenSettings, onLogout = onLogout
)
