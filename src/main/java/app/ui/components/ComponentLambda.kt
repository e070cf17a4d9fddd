package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import widgets.PaginationBar

// Re-invokes a composable after its scope was invalidated; variant 0 restarts SaleRow, variant 1 PaginationBar.
class ComponentLambda private constructor(
    val variant: Int,
    val value: Int,
    val secondValue: Int,
    val action: () -> Unit,
    val target: Any,
    val flags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Variant 1: the second action is stored in target and cast back to a function type when
     * invoked, so it must stay a () -> Unit.
     */
    constructor(value: Int, secondValue: Int, action: () -> Unit, secondAction: () -> Unit, changed: Int) :
        this(1, value, secondValue, action, secondAction, changed)

    /**
     * Variant 0 keeps changed in secondValue and defaults in flags; SaleRow receives them in that
     * order.
     */
    constructor(modifier: Modifier, action: () -> Unit, value: Int, changed: Int, defaults: Int) :
        this(0, value, changed, action, modifier, defaults)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Composer, changed: Int) {
        // Any variant other than 0 falls through to PaginationBar.
        when (variant) {
            // Setting bit 1 of the changed mask forces the restarted call to recompose rather than
            // skip.
            0 -> SaleRow(
                value,
                action,
                target as Modifier,
                p,
                updateChangedFlags(secondValue or 1),
                flags
            )
            else -> PaginationBar(
                value,
                secondValue,
                action,
                target as () -> Unit,
                p,
                updateChangedFlags(flags or 1)
            )
        }
    }
}
