/*
 * Adds vertical blank space of Dimens.itemSpacing to a lazy list; as an object, one shared
 * instance serves every use.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

internal object LargeSpacerItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
    }
}
