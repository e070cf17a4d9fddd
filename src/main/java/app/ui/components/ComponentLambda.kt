/*
 * Stores the arguments of one composable call in a single function object so the call can be
 * repeated later. Each public constructor fixes the variant and puts the differing argument in
 * target, and invoke casts target back to the matching type.
 */
package app.ui.components

import androidx.compose.runtime.Composable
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
) : @Composable () -> Unit {

    /**
     * Builds variant 1; the second action goes into target and changed into flags, which invoke
     * never reads.
     */
    constructor(value: Int, secondValue: Int, action: () -> Unit, secondAction: () -> Unit, changed: Int) :
        this(1, value, secondValue, action, secondAction, changed)

    /**
     * Builds variant 0; the modifier goes into target and changed into secondValue, which the
     * SaleRow branch never reads.
     */
    constructor(modifier: Modifier, action: () -> Unit, value: Int, changed: Int, defaults: Int) :
        this(0, value, changed, action, modifier, defaults)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> SaleRow(value, action, target as Modifier)
            else -> PaginationBar(value, secondValue, action, target as () -> Unit)
        }
    }
}
