/*
 * Stores the arguments of one call to a category composable in untyped fields and replays that
 * call when Compose invokes the object as a no-argument composable. Each branch casts the slots
 * back to the types it needs, so a mismatched slot fails with ClassCastException at invoke time.
 */
package categories

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import app.ui.components.CategoryDropTarget
import com.elveno.app.domain.model.CustomCategory

// kind selects the composable to re-invoke: 0 single item, 1 list, otherwise drop target
internal class CategoryComposableRetryLambda(
    private val kind: Int,
    private val flag: Boolean,
    private val modifier: Modifier,
    private val subject: Any?,
    private val handler: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
) : @Composable () -> Unit {
    /**
     * Sets kind to 2, which routes to the drop-target branch; keys becomes subject, formData
     * becomes handler, items becomes secondary and onEditCategory becomes tertiary.
     */
    constructor(
        activeCategory: Boolean,
        keys: Rect,
        items: String,
        onEditCategory: String,
        formData: (() -> Unit)?,
        modifier: Modifier,
    ) : this(2, activeCategory, modifier, keys, formData, items, onEditCategory)

    @Composable override fun invoke() {
        when (kind) {
            0 -> SimpleCategoryItem(
                subject as CustomCategory,
                handler as () -> Unit,
                secondary as () -> Unit,
                tertiary as () -> Unit,
                flag,
                modifier
            )

            // The List cast is unchecked at runtime, so a wrong element type fails only when an
            // element is used.
            1 -> SimpleCategoryList(
                subject as List<CustomCategory>,
                handler as (CustomCategory) -> Unit,
                secondary as (CustomCategory) -> Unit,
                tertiary as (CustomCategory) -> Unit,
                flag,
                modifier
            )

            else -> CategoryDropTarget(
                flag,
                subject as Rect,
                secondary as String,
                tertiary as String,
                (handler as (() -> Unit)?) ?: {},
                modifier
            )
        }
    }
}
