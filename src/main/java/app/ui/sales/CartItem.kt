package app.ui.sales

import com.elveno.app.domain.model.SaleItem

/** Una línea del carrito de venta: el ítem que la venta guarda. */
typealias CartItem = SaleItem
