package app.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimens

/** Fila desplazable de métricas secundarias: ticket promedio y cuatro conteos. */
@Composable
internal fun metricsSection(
    amount: Double, ordersCount: Int, customersCount: Int, productsCount: Int, invoicesCount: Int,
    onOrdersClick: () -> Unit, onCustomersClick: () -> Unit, onProductsClick: () -> Unit, onInvoicesClick: () -> Unit,
    modifier: Modifier = Modifier
) = LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing), content = MetricsRowBuilder(
    amount, ordersCount, onOrdersClick, customersCount, onCustomersClick, productsCount, onProductsClick, invoicesCount, onInvoicesClick))

/** Conteo con emoji; al tocarlo abre su sección. */
@Composable
internal fun emojiMetricCard(title: String, value: String, emoji: String, onClick: () -> Unit, subtitle: String? = null) =
    Card(onClick = onClick) { SecondaryMetricCardLambda("$emoji $title", value, subtitle.orEmpty(), null)(this) }

/** Métrica con icono y contenido adicional debajo del valor. */
@Composable
internal fun metricCard(title: String, value: String, icon: String, content: @Composable ColumnScope.() -> Unit) = Card {
    Column(Modifier.padding(Dimens.cardPadding)) {
        Text("$icon $title", style = MaterialTheme.typography.titleSmall)
        Text(value, style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
        content()
    }
}

@Composable
internal fun metricCard(title: String, value: String, subtitle: String?, color: Color, onClick: () -> Unit, modifier: Modifier = Modifier) =
    colorMetricCard(title, value, subtitle, color, onClick, modifier, compact = false)

@Composable
internal fun compactMetricCard(title: String, value: String, subtitle: String?, color: Color, onClick: () -> Unit, modifier: Modifier = Modifier) =
    colorMetricCard(title, value, subtitle, color, onClick, modifier, compact = true)

// La versión compacta usa textos y márgenes menores.
@Composable
private fun colorMetricCard(title: String, value: String, subtitle: String?, color: Color, onClick: () -> Unit, modifier: Modifier, compact: Boolean) =
    Card(onClick = onClick, modifier = modifier, colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.12f))) {
        val type = MaterialTheme.typography
        Column(Modifier.padding(if (compact) Dimens.itemSpacing else Dimens.cardPadding)) {
            Text(title, style = if (compact) type.labelMedium else type.titleMedium)
            Text(value, style = if (compact) type.titleMedium else type.headlineSmall, color = color, fontWeight = FontWeight.Bold)
            if (subtitle != null) Text(subtitle, style = type.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

/** Espacio del consejo mientras no hay ninguno. */
@Composable
internal fun InspirationTipPlaceholder() = Card {
    Text("Sin consejos por ahora", Modifier.padding(Dimens.cardPadding), color = MaterialTheme.colorScheme.onSurfaceVariant)
}
