/*
 * Composable callable that forwards its bounds, title, subtitle, click handler and modifier
 * straight to CategoryDropTarget.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect

internal class DelegatingComposable2(
    private val variant: Int,
    private val bounds: Rect,
    private val title: String,
    private val subtitle: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Each composition emits one CategoryDropTarget built from the values captured when this
        // object was constructed.
        CategoryDropTarget(
            bounds = bounds,
            title = title,
            subtitle = subtitle,
            onClick = onClick,
            modifier = modifier
        )
    }
}
