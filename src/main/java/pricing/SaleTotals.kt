package pricing

import app.tax.TaxBreakdown
import com.elveno.app.domain.model.SaleItem

// Totales de una venta: con IVA (19 %) incluido en los precios, el neto y el impuesto se desglosan del total
fun calculateSaleTotals(items: List<SaleItem>, taxEnabled: Boolean): TaxBreakdown {
    val total = items.sumOf { it.lineTotal }
    val subtotal = if (taxEnabled) total / 1.19 else total
    return TaxBreakdown(subtotal, total - subtotal, total)
}
