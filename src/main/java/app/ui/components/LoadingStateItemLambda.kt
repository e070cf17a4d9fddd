/*
 * Provides a lazy-list item body that shows a fixed-size loading indicator and ignores the item
 * scope and index it is given.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
class LoadingStateItemLambda {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        // Fixed argument: a 100 dp indicator, no modifier.
        LoadingIndicator(100)
    }

    companion object {
        /**
         * The shared item lambda creates a new LoadingStateItemLambda on each call and passes its
         * receiver and index through.
         */
        @JvmField
        val INSTANCE: @Composable LazyItemScope.(Int) -> Unit = { LoadingStateItemLambda()(this, it) }
    }
}
