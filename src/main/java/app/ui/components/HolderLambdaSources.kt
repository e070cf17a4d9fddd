/*
 * Shared composable lambdas held in @JvmField fields of singleton objects, so every reader gets
 * one fixed instance that is created when its object initializes. They cover dividers, close and
 * search icons, fixed-text labels and the placeholder cells shown while lists, grids and carousels
 * load.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Sources of the Java lambda holders (DialogLambdas, EmptyStateLambdas, FooterLambdas, HeaderLambdas, ListLambdas, ScreenLambdas)
object DividerLambdaSource {
    /**
     * lambdaB, lambdaC and lambdaD all point to this one divider, so they are the same instance.
     */
    private val divider: @Composable () -> Unit = { HorizontalDivider() }
    @JvmField val lambdaB = divider
    @JvmField val lambdaC = divider
    @JvmField val lambdaD = divider
}

/**
 * Both close-icon holders expose the same CloseIconLambda value.
 */
object ModernSidebarCloseIconLambda { @JvmField val INSTANCE = CloseIconLambda }

object HelpSheetCloseIconLambda { @JvmField val INSTANCE = CloseIconLambda }

object VideosComingSoonLambda {
    @JvmField val INSTANCE: @Composable () -> Unit = {
        Text("Videos próximamente", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

object LoadingLambdaSource { @JvmField val INSTANCE: @Composable () -> Unit = { LoadingIndicator() } }

/**
 * The fully qualified names resolve to the same Icon and icon as the imports; "Buscar" is the
 * spoken description.
 */
object SearchIconLambda { @JvmField val INSTANCE: @Composable () -> Unit = { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Search, contentDescription = "Buscar") } }

// Acción de la barra de aviso
object SnackbarLambdaSource { @JvmField val INSTANCE: @Composable () -> Unit = { Text("OK") } }

// Celdas de carga de ListLambdas: grilla, estados y carrusel
object GridLambdaSource {
    /**
     * The Int index is ignored, so every loading cell is an identical card 120 dp tall that fills
     * the cell width.
     */
    @JvmField val INSTANCE: @Composable LazyGridItemScope.(Int) -> Unit = {
        Card(Modifier.fillMaxWidth().height(120.dp), shape = RoundedCornerShape(16.dp), content = CardContentLambda)
    }
}

/**
 * Shows three skeleton rows instead of a spinner, because count is above zero.
 */
object LoadingStatesContent { @JvmField val INSTANCE: @Composable ColumnScope.() -> Unit = { LoadingIndicator(Modifier.fillMaxWidth(), count = 3) } }

object SliderLambdaSource {
    /**
     * A fixed 160 by 100 dp card, so each placeholder in the carousel has the same size whatever
     * its index.
     */
    @JvmField val INSTANCE: @Composable LazyItemScope.(Int) -> Unit = {
        Card(Modifier.width(160.dp).height(100.dp), shape = RoundedCornerShape(16.dp), content = CardContentLambda)
    }
}

// Contenidos de ScreenLambdas: aviso, búsqueda y el diálogo (icono, texto, acción)
object ToastLambdaSource { @JvmField val INSTANCE: @Composable () -> Unit = { Text("Listo") } }

/**
 * This is the same instance as SearchIconLambda.INSTANCE, so reading it initializes
 * SearchIconLambda first.
 */
object SearchIconLambda2 { @JvmField val INSTANCE = SearchIconLambda.INSTANCE }

object IconLambdaSource { @JvmField val INSTANCE: @Composable () -> Unit = { Icon(Icons.Filled.Info, contentDescription = null) } }

object BodyLambdaSource { @JvmField val INSTANCE: @Composable () -> Unit = { Text("¿Desea continuar?") } }

object ActionLambdaSource { @JvmField val INSTANCE: @Composable () -> Unit = { Text("Aceptar") } }
