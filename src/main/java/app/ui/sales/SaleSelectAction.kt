package app.ui.sales

import com.elveno.app.domain.model.Sale

// Toques de una fila de venta (ItemsContent modo 1): kind 0 la abre, kind 1 la edita; los dos entregan la venta
class SaleSelectAction(private val onClick: (Any?) -> Unit, private val sale: Sale, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = onClick(sale)
}
