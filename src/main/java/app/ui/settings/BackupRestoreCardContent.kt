package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.auth.AuthUiState
import app.ui.theme.Dimens
import com.elveno.app.R
import com.elveno.app.domain.model.User

// Cuenta a la que van los respaldos
@Composable
internal fun BackupRestoreCardContent(authState: State<AuthUiState>) {
    Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        Text("Backup y Restauración", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        if (authState.value.email.isNotBlank()) Text("Cuenta: " + authState.value.email, style = MaterialTheme.typography.bodySmall)
    }
}

// Cuenta y empresa del usuario, cada tarjeta abre su edición
@Composable
fun LazyItemScope.BackupCardContent(context: Context, onEditProfileClick: () -> Unit, onEditCompanyClick: () -> Unit, userState: State<*>) {
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.avatarSize)) {
        SettingsSection(title = context.getString(R.string.account_section_title)) {
            ModernProfileCard(user = userState.value as User?, context = context, onClick = onEditProfileClick)
        }
        SettingsSection(title = context.getString(R.string.company_section_title)) {
            ModernCompanyCard(user = userState.value as User?, context = context, onClick = onEditCompanyClick)
        }
    }
}
