package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import app.ui.auth.AuthUiState
import app.ui.components.UnifiedCard
import app.ui.theme.Dimens

// Cuenta a la que van los respaldos
@Composable
internal fun BackupRestoreCardContent(authState: State<AuthUiState>) {
    Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        Text("Backup y Restauración", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        if (authState.value.email.isNotBlank()) Text("Cuenta: " + authState.value.email, style = MaterialTheme.typography.bodySmall)
    }
}

// Tarjeta de respaldo y restauración de la lista, a la escala elegida
@Composable
fun LazyItemScope.BackupCardContent(context: Context, onBackupClick: () -> Unit, onRestoreClick: () -> Unit, scaleState: State<Double>) {
    UnifiedCard(Modifier.fillMaxWidth().scale(scaleState.value.toFloat())) {
        Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
            Text("Backup y Restauración", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Button(onClick = onBackupClick, modifier = Modifier.fillMaxWidth()) { Text("Crear Backup Ahora") }
            OutlinedButton(onClick = onRestoreClick, modifier = Modifier.fillMaxWidth()) { Text("Restaurar desde Firebase") }
        }
    }
}
