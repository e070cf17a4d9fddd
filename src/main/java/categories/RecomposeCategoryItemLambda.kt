/*
 * Captures two integers and a modifier so that a composable lambda passes them unchanged to
 * CategoryCounter whenever Compose invokes it.
 */
package categories

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class RecomposeCategoryItemLambda(
    private val leadingInt: Int,
    private val trailingInt: Int,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        CategoryCounter(leadingInt, trailingInt, modifier)
    }
}
