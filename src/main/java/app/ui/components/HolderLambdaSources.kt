package app.ui.components

import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Sources of the Java lambda holders (DialogLambdas, EmptyStateLambdas, FooterLambdas, HeaderLambdas)
object DividerLambdaSource {
    private val divider: @Composable () -> Unit = { HorizontalDivider() }
    @JvmField val lambdaB = divider
    @JvmField val lambdaC = divider
    @JvmField val lambdaD = divider
}

object ModernSidebarCloseIconLambda { @JvmField val INSTANCE = CloseIconLambda }

object HelpSheetCloseIconLambda { @JvmField val INSTANCE = CloseIconLambda }

object VideosComingSoonLambda {
    @JvmField val INSTANCE: @Composable () -> Unit = {
        Text("Videos próximamente", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

object LoadingLambdaSource { @JvmField val INSTANCE: @Composable () -> Unit = { LoadingIndicator() } }

object SearchIconLambda { @JvmField val INSTANCE: @Composable () -> Unit = { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Search, contentDescription = "Buscar") } }

// Acción de la barra de aviso
object SnackbarLambdaSource { @JvmField val INSTANCE: @Composable () -> Unit = { Text("OK") } }
