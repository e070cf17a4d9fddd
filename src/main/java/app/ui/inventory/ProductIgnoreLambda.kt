package app.ui.inventory

import com.elveno.app.domain.model.Product

/**
 * Single shared product callback that accepts a product and does nothing.
 */
object ProductIgnoreLambda : (Product) -> Unit {

    override fun invoke(it: Product): Unit = Unit
}
