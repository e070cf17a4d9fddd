package app.tax

import com.elveno.app.domain.model.SaleItem

/** The invoice form names the sale totals SaleCalculator. */
object SaleCalculator {
    /** With IVA included it is taken out of the prices; with net prices 19 % goes on top, as the invoice form totals. */
    fun calculate(items: List<SaleItem>, taxIncluded: Boolean): TaxBreakdown =
        if (taxIncluded) pricing.calculateSaleTotals(items, true)
        else items.sumOf { it.lineTotal }.let { net -> TaxBreakdown(net, net * 1.19 - net, net * 1.19) }
}
