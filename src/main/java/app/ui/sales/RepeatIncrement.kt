/*
 * Auto-repeat for a held plus button: waits 300 ms, then while isHolding is true raises the
 * product's quantity by one every 100 ms, starting from 0 if absent.
 */
package app.ui.sales

import androidx.compose.runtime.State
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.SaleItem
import kotlinx.coroutines.delay

internal suspend fun repeatIncrement(
	saleItems: List<SaleItem>,
	onQuantityChange: (Int) -> Unit,
	isHolding: State<Boolean>,
	product: Product
) {
	if (!isHolding.value) return
	delay(300)
	while (isHolding.value) {
		val currentItem = saleItems.find { it.productId == product.id }
		val currentQuantity = currentItem?.quantity ?: 0
		onQuantityChange(currentQuantity + 1)
		delay(100)
	}
}
