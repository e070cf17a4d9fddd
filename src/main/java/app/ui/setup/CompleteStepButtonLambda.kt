/*
 * Builds the content for the final setup button from the view model state, switching between a
 * saving indicator and a call-to-action label.
 */
package app.ui.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.UiDimens

/**
 * Contenido del botón final: indicador de progreso mientras se guarda, o el texto con el
 * ícono de check cuando no hay carga en curso.
 */
fun completeStepButtonLambda(
    uiState: State<InitialSetupUiState>
): @Composable RowScope.() -> Unit = {
    if (uiState.value.isLoading) {
        // Reading uiState.value inside the composable lambda subscribes it to the State, so the
        // content switches back to the label as soon as isLoading turns false.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.onPrimary
        )
        // The 8 dp spacer separates the indicator from the text in the RowScope, and the label
        // branch uses the same gap, so both layouts keep matching spacing.
        Spacer(modifier = Modifier.width(8.dp))
        Text("Guardando...")
    } else {
        Text(
            "Comenzar a usar la app",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = "Listo",
            modifier = Modifier.size(UiDimens.iconSize)
        )
    }
}
