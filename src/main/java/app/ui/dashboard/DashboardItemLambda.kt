/*
 * Holds four action callbacks and, when invoked as a composable inside a lazy list item, draws a
 * spacer of the theme's item spacing followed by the dashboard cards wired to those callbacks.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

class DashboardItemLambda(val onFirstAction: () -> Unit, val onSecondAction: () -> Unit, val onThirdAction: () -> Unit, val onFourthAction: () -> Unit) {
    @Composable
    operator fun invoke(items: LazyItemScope) {
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
        // The callbacks are passed by position, so the constructor order decides which argument
        // each one fills.
        DashboardCards.dashboardCards(onFirstAction, onSecondAction, onThirdAction, onFourthAction)
    }
}
