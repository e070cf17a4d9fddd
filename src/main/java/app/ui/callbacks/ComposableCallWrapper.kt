/*
 * Holds the arguments of a product list call and replays it when invoked as a composable lambda:
 * action 0 renders ProductRow and any other value renders ProductGrid, both with the same items,
 * callbacks, modifier and text.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elveno.app.domain.model.Product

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
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (action) {
            0 -> ProductRow(items, onProductSelected, onProductEdit, modifier, text)
            else -> ProductGrid(items, onProductSelected, onProductEdit, modifier, text)
        }
    }
}
