/*
 * Packs a full set of ChoiceScreen arguments into a composable value that can be stored and
 * invoked later. Each captured field is forwarded unchanged. All values are fixed at construction,
 * so showing updated state needs a new instance.
 */
package app.ui.collections

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.elveno.app.domain.model.Collection

internal class EditDialogRestartLambda(
    private val collection: Collection,
    private val selectedIndex: Int,
    private val name: String,
    private val description: String,
    private val count: Int,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onDelete: () -> Unit,
    private val onSave: () -> Unit,
    private val onCancel: () -> Unit,
    private val onEdit: () -> Unit,
    private val onShare: () -> Unit,
    private val onSelect: () -> Unit,
    private val enabled: Boolean,
    private val onChange: (Any?) -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The count field is the only one passed under a different name, arriving as productCount.
        // Every other field maps to the parameter of the same name.
        ChoiceScreen(
            collection = collection,
            selectedIndex = selectedIndex,
            name = name,
            description = description,
            productCount = count,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            onDelete = onDelete,
            onSave = onSave,
            onCancel = onCancel,
            onEdit = onEdit,
            onShare = onShare,
            onSelect = onSelect,
            enabled = enabled,
            onChange = onChange,
            modifier = modifier,
        )
    }
}
