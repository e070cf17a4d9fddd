package app.ui.calculators

import androidx.compose.runtime.MutableState

// Toque de una tarjeta elegible (ItemsContent modo 0): la entrega a onItemClick, la deja elegida y cierra la lista
class ItemClickAction(
    private val onItemClick: (Any?) -> Unit,
    private val item: Any?,
    private val expandedState: MutableState<*>,
    private val selectedState: MutableState<*>
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        onItemClick(item)
        (selectedState as MutableState<Any?>).value = item
        (expandedState as MutableState<Boolean>).value = false
    }
}
