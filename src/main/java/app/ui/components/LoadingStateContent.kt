package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Loading State Content
 * Responsabilidade: Conteúdo quando está carregando
 */
internal val LoadingStateContent: @Composable ColumnScope.() -> Unit = {
    LoadingIndicator(
        modifier = Modifier.fillMaxSize().padding(16.dp)
    )
}
