package app.ui.categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elveno.app.domain.model.CustomCategory
import kotlin.jvm.internal.Lambda

class CategoryDialogLambda(
    val selected: Boolean,
    val category: CustomCategory?,
    val onDismiss: () -> Unit,
    val content: Function4<Any?, Any?, Any?, Any?, Any?>,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer?, Int?, Unit> {
    /**
     * Restarts the dialog with its captured arguments and the given composer. The low changed-flag
     * bit is set, and the Int argument is ignored.
     */
    override fun invoke(composer: Composer?, value: Int?) {
        when (kind) {
            0 -> AddEditCategoryDialog(
                selected,
                category,
                onDismiss,
                content,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            else -> AddEditCategoryDialog(
                selected,
                category,
                onDismiss,
                content,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
