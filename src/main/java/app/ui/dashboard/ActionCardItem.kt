/*
 * Renders a full-width ActionButton as a lazy-list item, with onSecondaryClick wired to the
 * button's settings click.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ActionButton

private class ActionCardItem(
    private val onClick: () -> Unit,
    private val onSecondaryClick: () -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Loading is fixed to false, so this item never shows a busy button.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            onButtonClick = onClick,
            onSettingsClick = onSecondaryClick,
            isLoading = false,
        )
    }
}
