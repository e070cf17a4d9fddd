/*
 * Adds vertical blank space of Dimens.itemSpacing between lazy-list items; the object is
 * stateless, so a single instance serves every use.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

internal object SpacerItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
    }
}
