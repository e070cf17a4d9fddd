package app.ui.inventory

import kotlinx.coroutines.delay

/**
 * Limpia el mensaje de estado después de 3 segundos
 */
suspend fun InventoryViewModel.clearStatusAfterDelay() {
     // If the calling coroutine is cancelled during the wait, the value is never cleared.
     delay(3000)
     mutableEditingProduct.value = null
 }
