/*
 * Shows three settings options, for Firebase backup, category management and usage limits, and
 * passes each tap to the matching callback.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Security
import androidx.compose.runtime.Composable

/**
 * The options have no container of their own, so the caller's layout arranges them in the order
 * written.
 */
@Composable
fun SettingsItemsContent(
    onBackupClick: () -> Unit,
    onCategoriesClick: () -> Unit,
    onLimitsClick: () -> Unit
) {
    SettingsOption(
        icon = Icons.Filled.CloudUpload,
        title = "🔥 Backup con Firebase",
        subtitle = "Sistema principal de backup automático y continuo",
        onClick = onBackupClick
    )

    SettingsOption(
        icon = Icons.Filled.Category,
        title = "📂 Gestión de Categorías",
        subtitle = "Crear y personalizar categorías de productos",
        onClick = onCategoriesClick
    )

    // Only the callbacks vary; the titles and subtitles are fixed Spanish text.
    SettingsOption(
        icon = Icons.Filled.Security,
        title = "🔒 Límites de Uso",
        subtitle = "Ver límites de productos, clientes y colecciones",
        onClick = onLimitsClick
    )

}
