/*
 * Draws one lazy-list item: a spacer of section height, then a full-width sales chart built from
 * the daily sales held in the metrics state.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens
import com.elveno.app.domain.model.BusinessMetrics
import ui.dashboard.charts.SalesChart

@Suppress("FunctionNaming")
internal class DailySalesItemLambda(
    private val state: State<BusinessMetrics>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
        // Reading state.value inside this composable subscribes it, so the chart recomposes each
        // time the metrics State receives a new value.
        SalesChart(
            data = state.value.dailySales,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
