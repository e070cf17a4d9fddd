package app.tax

import com.elveno.app.domain.model.SaleItem

/** The invoice form names the sale totals SaleCalculator. */
object SaleCalculator {
    fun calculate(items: List<SaleItem>, taxIncluded: Boolean): TaxBreakdown = pricing.calculateSaleTotals(items, taxIncluded)
}
