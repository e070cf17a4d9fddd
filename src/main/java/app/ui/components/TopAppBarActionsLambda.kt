/*
 * Emits a top app bar's action row. The caller's content comes first, then up to three optional
 * buttons in a fixed order: help icon, menu icon, confirm text button. Each button appears only
 * when its callback is non-null.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

class TopAppBarActionsLambda(
    val content: @Composable RowScope.() -> Unit,
    val onNavigate: (() -> Unit)?,
    val onAction: (() -> Unit)?,
    val onConfirm: (() -> Unit)?,
    val confirmEnabled: Boolean,
    val confirmLabel: String
) {
    @Composable
    operator fun RowScope.invoke() {
        content()
        // Each property is copied into a local so the compiler can smart-cast it to non-null
        // inside the following check.
        val onNavigate = onNavigate
        if (onNavigate != null) {
            IconButton(onNavigate, content = HelpIconContent.instance)
        }
        val onAction = onAction
        if (onAction != null) {
            IconButton(onAction, content = MenuIconContent.instance)
        }
        val onConfirm = onConfirm
        if (onConfirm != null) {
            // The button takes confirmEnabled, so the label is drawn dimmed while it is disabled.
            TextButton(onConfirm, enabled = confirmEnabled) { Text(confirmLabel) }
        }
    }
}
