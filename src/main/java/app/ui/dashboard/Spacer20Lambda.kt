/*
 * Supplies one shared lazy-list item that adds a fixed 20 dp vertical gap, independent of the
 * theme's Dimens values.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("FunctionNaming")
internal object Spacer20Lambda : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // This object holds no state, so the same instance is reused wherever the gap appears.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
