/*
 * Holds a transient user message in a state flow. Each show call launches a coroutine on the view
 * model scope that publishes the text, waits a fixed time and then sets the flow back to null.
 * Cart quantity changes are handed to a NavigationContentBuilder built around this view model.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.ui.NavigationContentBuilder
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.SaleItem
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MessageViewModel @Inject constructor() : ViewModel() {
    internal val mutableMessage = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = mutableMessage.asStateFlow()
    // Último aviso con su tipo y duración
    val toastState = MutableStateFlow<ToastData?>(null)

    fun showError(message: String) {
        viewModelScope.launch {
            // Errors and warnings stay for 4000 ms, while successes stay for 3000 ms.
            updateMessage(message, MessageType.ERROR, 4000)
        }
    }
    
    // Aviso de advertencia (p. ej. stock insuficiente al elegir la cantidad)
    fun showMessage(message: String) {
        viewModelScope.launch {
            updateMessage(message, MessageType.WARNING, 4000)
        }
    }

    // Cambia la cantidad de un producto en el carrito tras revisar su stock
    fun updateCart(product: Product, cartItems: MutableState<List<SaleItem>>, quantity: Int) {
        // Creates a new builder on every call from the product, this view model, the cart state
        // and 10, then invokes it with the requested quantity.
        NavigationContentBuilder(product, this, cartItems, 10).invoke(quantity)
    }

    fun showSuccess(message: String) {
        viewModelScope.launch {
            updateMessage(message, MessageType.SUCCESS, 3000)
        }
    }
    
    private suspend fun updateMessage(
        message: String, 
        type: MessageType, 
        duration: Long
    ) {
        mutableMessage.update { message }
        kotlinx.coroutines.delay(duration)
        mutableMessage.update { null }
    }
}
