/*
 * Fills the settings screen's profile card, company card, option rows and action buttons. The two
 * card functions turn a possibly null User into a bold title plus secondary lines, then pass them
 * to one shared private layout. With a null user, the profile card shows its loading title and no
 * lines. The option and button functions only place an icon beside text. A theme background
 * accessor and a one-shot visibility helper sit alongside them.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.User

// Contenido de las tarjetas y botones de SettingsScreen

@Composable
internal fun ProfileCardContent(user: User?) =
    CardLines(user?.name ?: "Cargando perfil...", listOfNotNull(user?.email, user?.phone))

/**
 * A blank or missing business name falls back to the setup prompt. listOfNotNull drops any absent
 * type, RUT or address, so a user who has only a business name gets the title alone.
 */
@Composable
internal fun CompanyCardContent(user: User?) =
    CardLines(user?.businessName?.ifBlank { null } ?: "Configura tu empresa", listOfNotNull(user?.businessType?.displayName, user?.businessRut, user?.businessAddress))

@Composable
private fun CardLines(title: String, lines: List<String>) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        // Each non-null entry becomes its own muted line, so an empty list leaves just the title.
        lines.forEach { Text(it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant) }
    }
}

@Composable
internal fun SettingsOptionContent(icon: ImageVector, title: String, subtitle: String) {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(24.dp))
        Column(Modifier.padding(start = 16.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
internal fun ActionButtonContent(icon: ImageVector, text: String) {
    // These two elements have no container of their own, so the caller's layout, such as a
    // button's content row, arranges them.
    Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp))
    Text(text, modifier = Modifier.padding(start = 8.dp))
}

// Fondo de la pantalla de ajustes
internal object ComposeHelpers {
    /**
     * The color is read from the current theme, so this must be called during composition.
     */
    @Composable
    fun screenBackground() = MaterialTheme.colorScheme.background
}

// Activa la animación de entrada una sola vez
internal fun SetVisibleLauncher(state: Boolean, setVisible: (Boolean) -> Unit) {
    // Only a false state triggers setVisible(true). Once the state is true, later calls do
    // nothing.
    if (!state) setVisible(true)
}
