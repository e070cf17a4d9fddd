/*
 * Draws a financial summary: a title, full-width sales and expenses cards, and a row of two margin
 * cards. The constructor captures amounts, animated sizes and click callbacks. Content runs inside
 * a ColumnScope and passes them to DashboardCards.metricCard and marginCard. The margin colors
 * come from the theme, picked by the sign of the amount and by percentage thresholds.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.CHILE_LOCALE
import app.ui.components.formatCurrency
import app.ui.theme.Dimens

/**
 * Every value is a read-only Double or callback fixed at construction, so showing new numbers
 * needs a new instance.
 */
internal class CompactMetricsCard(
    private val ventasAmount: Double,
    private val ventasWidth: Double,
    private val ventasHeight: Double,
    private val onVentasClick: () -> Unit,
    private val gastosAmount: Double,
    private val gastosWidth: Double,
    private val gastosHeight: Double,
    private val onGastosClick: () -> Unit,
    private val marginAmount: Double,
    private val marginPercent: Double,
) {
    @Composable
    fun ColumnScope.Content() {
        val locale = CHILE_LOCALE
        Column(
            modifier = Modifier.padding(Dimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bottom padding from Dimens separates the title from the metric column below it.
            Text(
                text = "📊 Resumen Financiero",
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = Dimens.titleBottomPadding)
            )

            // Spaces the sales card, the expenses card and the margin row evenly by
            // Dimens.sectionSpacing.
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                // The width and height given to the constructor go through unchanged as the card's
                // animated size, and the amount is shown via formatCurrency.
                DashboardCards.metricCard(
                    title = "Ventas",
                    value = ventasAmount.formatCurrency(),
                    icon = "📈",
                    color = MaterialTheme.colorScheme.secondary,
                    animatedWidth = ventasWidth,
                    animatedHeight = ventasHeight,
                    subtitle = "Este mes",
                    onClick = onVentasClick,
                    modifier = Modifier.fillMaxWidth()
                )

                DashboardCards.metricCard(
                    title = "Gastos",
                    value = gastosAmount.formatCurrency(),
                    icon = "📉",
                    color = MaterialTheme.colorScheme.tertiary,
                    animatedWidth = gastosWidth,
                    animatedHeight = gastosHeight,
                    subtitle = "Este mes",
                    onClick = onGastosClick,
                    modifier = Modifier.fillMaxWidth()
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    val marginAmountFormatted = marginAmount.formatCurrency()
                    // Zero counts as non-negative: a margin of 0.0 is drawn in primary, and
                    // -1500.0 in error.
                    val marginColor = if (marginAmount >= 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error

                    // Both margin cards take weight 1f, so they split the width left after the
                    // 16dp spacer equally, each kept at its MarginCardDefaults minimum.
                    DashboardCards.marginCard(
                        title = "Margen",
                        value = marginAmountFormatted,
                        icon = "💰",
                        color = marginColor,
                        minWidth = MarginCardDefaults.marginMinWidth,
                        modifier = Modifier.weight(1f)
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    // One decimal, rounded half-up: 37.46 becomes 37.5%. String.format uses the
                    // default locale here, so the decimal separator may be a comma.
                    val marginPercentFormatted = "${String.format("%.1f", marginPercent)}%"
                    // Branches are tested top down: 60 and 50 give primary, 49.9 and 25 give
                    // tertiary, and 24.9 or any negative value gives error.
                    val marginPercentColor = when {
                        marginPercent >= 50 -> MaterialTheme.colorScheme.primary
                        marginPercent >= 25 -> MaterialTheme.colorScheme.tertiary
                        else -> MaterialTheme.colorScheme.error
                    }

                    DashboardCards.marginCard(
                        title = "% Margen",
                        value = marginPercentFormatted,
                        icon = "📊",
                        color = marginPercentColor,
                        minWidth = MarginCardDefaults.marginPercentMinWidth,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}
