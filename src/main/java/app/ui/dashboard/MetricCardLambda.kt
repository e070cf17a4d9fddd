/*
 * Holds every argument of a metric card call and replays it on invoke, so the same values render
 * again on recomposition.
 */
package app.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Recomposition lambdas that call metricCard or compactMetricCard again
 * with the same arguments.
 */
private class MetricCardLambda(
    private val title: String,
    private val value: String,
    private val subtitle: String?,
    private val color: androidx.compose.ui.graphics.Color,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val kind: Int // 0 = metricCard, 1 = compactMetricCard
) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0, not just 1, selects the compact card.
        when (kind) {
            0 -> metricCard(title, value, subtitle, color, onClick, modifier)
            else -> compactMetricCard(title, value, subtitle, color, onClick, modifier)
        }
    }
}
