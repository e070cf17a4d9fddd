/*
 * Holds one shared lazy-list item lambda that shows a loading indicator in the top-start corner of
 * a full-width, 150 dp tall box.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.h_2
import androidx.compose.ui.unit.dp

internal object LoadingPlaceholder {
    /**
     * Because this is a val on an object, every list that uses it gets the same lambda instance
     * rather than a new one.
     */
    val instance: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = h_2.g(
                16,
                Modifier
                    .fillMaxWidth()
                    .height(150.dp)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            LoadingIndicator()
        }
    }
}
