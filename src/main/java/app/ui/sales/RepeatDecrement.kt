/*
 * Auto-repeat for a held minus button: after a 300 ms wait it lowers the product's quantity by one
 * every 100 ms while isHolding stays true.
 */
package app.ui.sales

import androidx.compose.runtime.State
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.SaleItem
import kotlinx.coroutines.delay

internal suspend fun repeatDecrement(
	saleItems: List<SaleItem>,
	onQuantityChange: (Int) -> Unit,
	isHolding: State<Boolean>,
	product: Product
) {
	if (!isHolding.value) return
	delay(300)
	while (isHolding.value) {
		val currentItem = saleItems.find { it.productId == product.id }
		// A missing item counts as 0, so the loop ends then too.
		val currentQuantity = currentItem?.quantity ?: 0
		if (currentQuantity > 0) {
			onQuantityChange(currentQuantity - 1)
			delay(100)
		} else {
			break
		}
	}
}
