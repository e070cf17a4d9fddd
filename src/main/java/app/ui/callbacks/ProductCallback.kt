/*
 * Binds a product to a product callback so it fits where a no-argument action is expected.
 */
package app.ui.callbacks

import com.elveno.app.domain.model.Product

/**
 * Parameterized callback for product actions
 */
internal class ProductCallback(
    private val callback: (Product) -> Unit,
    private val product: Product,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        callback(product)
    }
}
