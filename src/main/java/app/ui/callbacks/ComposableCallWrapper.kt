package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.elveno.app.domain.model.Product
import kotlin.jvm.functions.Function2

/**
 * Runs [ProductRow] or [ProductGrid] again, chosen by [action], with the captured arguments.
 */
internal class ComposableCallWrapper(
    private val items: List<Product>,
    private val onProductSelected: (Product) -> Unit,
    private val onProductEdit: (Product) -> Unit,
    private val modifier: Modifier,
    private val text: String,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val action: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument passed in is ignored, and the flags captured at creation are used
     * instead.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Any nonzero action code falls through to the grid, and only 0 picks the row.
        val content: @Composable () -> Unit = {
            when (action) {
                0 -> {
                    ProductRow(items, onProductSelected, onProductEdit, modifier, text)
                }

                else -> {
                    ProductGrid(items, onProductSelected, onProductEdit, modifier, text)
                }
            }
        }
        // A composable lambda compiles to a function that takes the composer, so it can run with the given one.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changedFlags or 1)
    }
}
