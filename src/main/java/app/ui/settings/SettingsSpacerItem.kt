package app.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Espacio final
 */
@Composable
fun SettingsSpacerItem() {
    // Fixed 80 dp at the end of the list keeps the last item from sitting flush against the bottom
    // edge.
    Spacer(modifier = Modifier.height(80.dp))
}

/** The spacer as the item content the Java holders keep. */
object SettingsSpacerItem {
    @JvmField val instance: @Composable () -> Unit = { SettingsSpacerItem() }
}
