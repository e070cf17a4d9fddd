/*
 * Draws the open panel of a dropdown as a full-width card. The card has an 8 dp shadow and
 * elevation, 12 dp rounded corners and the surface colour, and it sits on a raised z-index. The
 * class only stores the dropdown's values, from the expanded flag and item lists to the selection
 * callbacks and label state. At draw time it passes all of them, in constructor order, to
 * CollectionSnackbarAction, which builds the card body. The draw method is an operator extension
 * on AnimatedVisibilityScope, so it must be called where that scope is the receiver.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

/**
 * Contenido desplegado de ModernDropdown: tarjeta elevada con las opciones.
 */
class ModernDropdownContent(
    val expanded: Boolean,
    val items: List<Any?>,
            val selectedItems: List<Any?>,
            val maxItems: Int,
            val expandedState: MutableState<Boolean>,
            val selectedValue: Any?,
            val onSelect: (Any?) -> Unit,
            val labels: MutableState<String>,
            val errorMessage: (String) -> Unit,
            val vitalSignsList: (Any?) -> Unit
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // zIndex(1f) draws the card above siblings left at the default z-index of 0, so the open
        // list overlaps the content below it. The shadow uses the same 12 dp shape as the card, so
        // it follows the rounded corners.
        Card(
            modifier = Modifier.fillMaxWidth()
                .shadow(
                    elevation = 8.dp,
                    shape = RoundedCornerShape(12.dp)
                )
                .zIndex(1f),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 8.dp
            ),
            border = null,
            content = CollectionSnackbarAction(
                expanded,
                items,
                selectedItems,
                maxItems,
                expandedState,
                selectedValue,
                onSelect,
                labels,
                errorMessage,
                vitalSignsList
            )
        )
    }
}
