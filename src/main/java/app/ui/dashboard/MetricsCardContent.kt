/*
 * Holds the figures for the compact metrics widget and, when Content is composed, forwards every
 * one unchanged to DashboardCards.CompactMetricsWidget.
 */
package app.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Width and height values become the widget's animated sizes. Unlike CompactMetricsCard, it also
 * carries margin widths and a caller-supplied modifier.
 */
internal class MetricsCardContent(
    private val ventasAmount: Double,
    private val ventasWidth: Double,
    private val ventasHeight: Double,
    private val gastosAmount: Double,
    private val gastosWidth: Double,
    private val gastosHeight: Double,
    private val marginAmount: Double,
    private val marginWidth: Double,
    private val marginPercent: Double,
    private val marginPercentWidth: Double,
    private val onVentasClick: () -> Unit,
    private val onGastosClick: () -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    fun Content() {
        // The constructor's modifier is applied to the widget, so the caller controls its layout.
        DashboardCards.CompactMetricsWidget(
            ventasAmount = ventasAmount,
            animatedVentasWidth = ventasWidth,
            animatedVentasHeight = ventasHeight,
            gastosAmount = gastosAmount,
            animatedGastosWidth = gastosWidth,
            animatedGastosHeight = gastosHeight,
            marginAmount = marginAmount,
            animatedMarginWidth = marginWidth,
            marginPercent = marginPercent,
            animatedMarginPercentWidth = marginPercentWidth,
            onVentasClick = onVentasClick,
            onGastosClick = onGastosClick,
            modifier = modifier
        )
    }
}
