/*
 * Shows the inspiration tip card as a lazy-list item. Tip, time of day and visibility are read
 * from State objects during composition, so an update to any of them recomposes the card.
 * Dismissal goes straight to the view model, and the item keeps no state of its own.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.elveno.app.domain.model.InspirationTip
import com.elveno.app.domain.model.TimeOfDay

internal class InspirationTipItem(
    private val tipState: State<InspirationTip?>,
    private val timeOfDayState: State<TimeOfDay>,
    private val visibleState: State<Boolean?>,
    private val viewModel: InspirationTipViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val tip by tipState
        val timeOfDay by timeOfDayState
        // Nullable tip and visibility values are passed through unchanged, and the card decides
        // how null is shown.
        val tipVisible by visibleState
        InspirationTipCard(
            tip = tip,
            timeOfDay = timeOfDay,
            isVisible = tipVisible,
            onDismiss = viewModel::dismissInspirationTip,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
