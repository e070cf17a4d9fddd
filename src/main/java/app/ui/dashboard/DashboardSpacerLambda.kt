/*
 * Provides one shared lazy-list item that only adds vertical space of the theme's card-spacing
 * height.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

@Suppress("FunctionNaming")
internal object DashboardSpacerLambda : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // As an object with no fields, one instance serves every place this item is used.
        Spacer(modifier = Modifier.height(Dimens.cardSpacing))
    }
}
