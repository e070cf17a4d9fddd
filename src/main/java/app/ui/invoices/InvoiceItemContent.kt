package app.ui.invoices

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard

/**
 * Elemento de la lista que muestra la sección del cliente dentro de una tarjeta
 * a todo el ancho.
 */
@Composable
fun ClientSectionContent(
        draftState: MutableState<Boolean>,
        isSavingState: State<String>,
        errorState: MutableState<String>,
        invoicesState: MutableState<Boolean>
) {
    // The same state holders are passed through unchanged, so edits made in the client section
    // write straight into the shared draft, saving and error state.
    UnifiedCard(
            modifier = Modifier.fillMaxWidth()
    ) { this.ClientSectionContent(draftState, isSavingState, errorState, invoicesState) }
}
