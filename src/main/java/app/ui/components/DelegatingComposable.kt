package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.common.CustomersScreen
import app.ui.customers.CustomerViewModel
import app.ui.inventory.ModernCategoryFilters
import kotlin.jvm.internal.Lambda

internal class DelegatingComposable(
    private val param1: Any?,
    private val arg2: Function1<Any?, Unit>,
    private val arg3: Any?,
    private val changed: Int,
    private val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The variant picks the target: 0 product filters, 1 category filters, anything else the
     * customers screen. param1 and arg3 are cast unchecked to that target's types, so a mismatched
     * pair fails with ClassCastException at invoke. The changed flags get bit 1 set before being
     * passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, param2: Int) {
        // Determine which composable to delegate to
        when (variant) {
            0 -> ModernProductFilters(
                param1 as String,
                arg2,
                arg3 as (Composer, Int) -> Unit,
                composer,
                updateChangedFlags(changed or 1)
            )
            1 -> ModernCategoryFilters(
                param1 as String,
                arg2,
                arg3 as List<String>,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> CustomersScreen(
                param1 as () -> Unit,
                arg2,
                arg3 as CustomerViewModel,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
