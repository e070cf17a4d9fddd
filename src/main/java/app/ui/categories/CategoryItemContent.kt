package app.ui.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.common.ClickHandler
import categories.CategoryActionLambda
import app.ui.inventory.ModernFilterChip
import com.elveno.app.domain.model.CustomCategory

/** Item content for lazy lists: color chips (variant 0) or custom category filter chips. */
class CategoryItemContent(
    val items: List<Any?>,
    val selected: String?,
    val onSelect: (String) -> Unit,
    val variant: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Bits 6 describe scope and 0x30 describe index; each is checked with composer.changed only
     * when the caller left it unset.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(scope)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 means both parameters were marked unchanged and nothing else is pending, so the body
        // may be skipped.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
        }
        when (variant) {
            0 -> {
                val model = items[index] as CategoryRowModel
                val scopeFlags = dirty and 0xe
                val isSelected = selected == model.id
                // Replace group keeps the remembered click handler tied to this position in the
                // composition.
                composer.startReplaceGroup(-944276440)
                // The handler is rebuilt when onSelect or the model changes, so it never selects a
                // stale id.
                val invalid = composer.changed(onSelect) or composer.changed(model)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = ClickHandler(3, onSelect, model)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                // Trailing 8 is the defaults mask, letting ColorChip use its default modifier for
                // the null passed here.
                ColorChip(model, isSelected, onClick as () -> Unit, null, composer, (scopeFlags shr 3) and 0xe, 8)
            }
            else -> {
                // Any variant but 0 assumes the list holds CustomCategory elements.
                val category = items[index] as CustomCategory
                // Passes 0 as changed flags, so ModernFilterChip compares all its arguments
                // itself.
                ModernFilterChip(
                    category.name,
                    selected == category.id,
                    CategoryActionLambda(onSelect, category, 3),
                    category.icon,
                    composer,
                    0
                )
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
