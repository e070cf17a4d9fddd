/*
 * Stores fixed arguments for UsageLimitCard, so the card can be drawn later by calling this object
 * with no arguments.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.elveno.app.data.service.LimitStatus

class LimitStatusLambda(
    private val title: String,
    private val icon: ImageVector,
    private val currentCount: Int,
    private val maxCount: Int,
    private val pendingCount: Int,
    private val limitStatus: LimitStatus
) {
    @Composable
    operator fun invoke() {
        UsageLimitCard(title, icon, currentCount, maxCount, pendingCount, limitStatus)
    }
}
