/*
 * Supplies the content for the import button. This is the fixed "Importar Seleccionados" text,
 * with a small spinner in front of it while an import is running.
 */
package app.ui.customers

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ImportButtonLabel(importState: State<ContactImportUiState>) {
    // The state is read here, so the label recomposes when isImporting changes. The 8.dp spacer
    // appears only together with the spinner, so the idle text has no leading gap.
    if (importState.value.isImporting) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = MaterialTheme.colorScheme.onPrimary
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(8.dp))
    }
    Text("Importar Seleccionados")
}
