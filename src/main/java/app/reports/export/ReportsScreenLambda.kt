/*
 * Builds the reports screen body as one lazy column of cards: a period filter, a summary, a
 * monthly income item only when entries exist, a category row, a clickable export card and,
 * conditionally, an export dialog. Values passed in as State are read during composition, so
 * changes to them recompose the list.
 */
package app.reports.export

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.g1_2
import app.ui.components.UnifiedCard
import app.ui.invoices.FilterSelectionAction
import app.viewmodels.ReportsViewModel
import java.util.SortedMap

/** Body of the reports screen, laid out inside the scaffold's padding. */
class ReportsScreenContent(
    private val modifier: Modifier,
    private val entries: SortedMap<*, *>,
    private val expanded: MutableState<*>,
    private val period: Int,
    private val sum: Double,
    private val average: Double,
    private val selectedTab: MutableState<*>,
    private val showEmpty: State<Boolean>,
    private val subtitle: State<String?>,
    private val context: Context,
    private val count: State<Int>,
    private val title: State<String?>,
    private val imageUri: State<List<Uri>>,
    private val viewModel: ReportsViewModel,
    private val message: MutableState<String?>
) {
    /**
     * Declared as an invoke operator so an instance can stand in for a content lambda that takes
     * PaddingValues; the incoming padding is applied after fillMaxSize.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Content padding is 16dp on the sides and bottom but zero on top, and spacedBy puts 16dp
        // only between items, not before the first.
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        )
        {
            item { PeriodFilterRow(expanded) }
            item { ReportsSummaryItem(period, sum, average) }
            // With an empty entries map the monthly item is omitted altogether, so the summary and
            // category row sit 16dp apart.
            if (entries.isNotEmpty()) {
                item { MonthlyIncomeItem(entries) }
            }
            item { CategoryRowModel(average, period) }
            item {
                // The click handler is remembered without keys, so the bound update of the first
                // FilterSelectionAction is reused on every recomposition.
                UnifiedCard(
                    Modifier.fillMaxWidth().clickable(onClick = remember { FilterSelectionAction(22, selectedTab)::update })
                ) { ExportButtonContent() }
            }
            // The export dialog item is added while showEmpty is true, a subtitle or an error is
            // set; it receives the values read at this composition.
            if (showEmpty.value || (subtitle.value != null) || (title.value != null)) item {
                // Arguments are positional, so their order must match the ExportDialog parameter
                // order.
                ExportDialog(
                    showEmpty.value,
                    count.value,
                    title.value,
                    subtitle.value,
                    imageUri.value,
                    g1_2(viewModel, 6),
                    context,
                    message.value
                )
            }

        }
    }
}
