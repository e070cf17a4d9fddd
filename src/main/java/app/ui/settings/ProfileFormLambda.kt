/*
 * Passes ten callbacks, a modifier and a SettingsActions value, unchanged, to settingsScreen.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun ProfileFormLambda(
    onSave: () -> Unit,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onShare: () -> Unit,
    onSelect: () -> Unit,
    onToggle: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    formState: SettingsActions,
) {
    // The arguments are positional, and all ten callbacks have the type () -> Unit. If two of them
    // were swapped, the code would still compile and the wrong action would fire.
    com.elveno.app.ui.settings.settingsScreen(
        onSave, onCancel, onDelete, onEdit, onRefresh, onRetry,
        onShare, onSelect, onToggle, onDismiss, modifier, formState
    )
}
