package app.ui.inventory

import com.elveno.app.domain.model.Product

/**
 * Shared product callback whose invocation ignores its argument and returns Unit.
 */
object ProductNoOpLambda : (Product) -> Unit {

    override fun invoke(it: Product): Unit = Unit
}
