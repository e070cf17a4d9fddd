package app.ui.inventory

import androidx.compose.runtime.Composable
import app.ui.settings.ScaleSettingItem
import app.ui.settings.SettingsSection

/**
 * Item de LazyColumn: estado vacío del inventario (kind 0) o sección de personalización de ajustes.
 */
@Suppress("FunctionName")
@Composable
fun SectionItemContent(
    kind: Int,
    onAction: () -> Unit,
) = when (kind) {
        // Only kind 0 shows the empty state. Every other value falls through to the settings
        // section.
        0 -> {
            ModernEmptyState(onEmptyAction = onAction)
        }
        else -> {
            SettingsSection(title = "🎨 Personalización") {
                // The same onAction is passed to the scale item.
                ScaleSettingItem(onAction)()
            }
        }
    }
