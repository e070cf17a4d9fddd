/*
 * Holds the arguments of an AddEditCategoryDialog call so that the composable can be invoked again
 * later with the same values.
 */
package app.ui.categories

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elveno.app.domain.model.CustomCategory

class CategoryDialogLambda(
    val selected: Boolean,
    val category: CustomCategory?,
    val onDismiss: () -> Unit,
    val content: Function4<Any?, Any?, Any?, Any?, Any?>,
    val modifier: Modifier,
    val kind: Int
) {
    /**
     * Restarts the dialog with its captured arguments.
     */
    @Composable
    operator fun invoke() {
        // Both branches make the same call, so kind does not change what is shown.
        when (kind) {
            0 -> AddEditCategoryDialog(
                selected,
                category,
                onDismiss,
                content,
                modifier
            )
            else -> AddEditCategoryDialog(
                selected,
                category,
                onDismiss,
                content,
                modifier
            )
        }
    }
}
