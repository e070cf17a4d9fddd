package app.ui.common

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** System back on a list destination runs [onBack] while [enabled]. */
@Composable
fun HandleBack(enabled: Boolean = true, onBack: () -> Unit) = BackHandler(enabled, onBack)
