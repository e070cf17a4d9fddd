/*
 * Suspends three seconds, then sets the view model's editing product to null.
 */
package app.ui.inventory

import kotlinx.coroutines.delay

class ClearStateDelayCoroutine(val viewModel: InventoryViewModel) {

    suspend operator fun invoke() {
        delay(3000)
        viewModel.mutableEditingProduct.value = null
    }

}
