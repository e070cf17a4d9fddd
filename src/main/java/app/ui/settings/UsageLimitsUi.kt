/*
 * Builds the usage-limits screen as a lazy list of cards fed by the view model's limits state,
 * plus the card composables that render single entries. UsageLimitsScreen starts monitoring once
 * and then emits one item per limit row. When the state holds an error message it adds a trailing
 * error card. UsageLimitCard maps a LimitStatus to a theme color and a Spanish label and passes
 * them, with the counts, to UsageLimitCardContent inside a UnifiedCard.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Warning
import app.ui.components.UnifiedCard
import app.ui.theme.Dimens
import com.elveno.app.data.service.LimitStatus

@Composable
fun UsageLimitsScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: UsageLimitsViewModel = hiltViewModel()
) {
    val limitsState = viewModel.limitsStateAlias
    val coroutineScope = rememberCoroutineScope()
    // The Unit key starts monitoring on first composition only; recomposition does not restart it,
    // but leaving and re-entering composition does.
    LaunchedEffect(Unit) { viewModel.startMonitoring() }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(Dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        // Filas de productos, clientes y colecciones; un error de carga va al final
        item { UsageLimitsItemContent(limitsState) }
        item { with(ClientsItemContent(limitsState)) { invoke() } }
        // This value is read while the list content is built, outside any item.
        val c = limitsState.value.collections
        // Arguments go in the order current, limit, percentage, status, and the returned value is
        // invoked at once.
        item { LimitStatusLambda("Colecciones", Icons.Filled.Folder, c.current, c.limit, c.percentage, c.status)() }
        // This item exists only while error is non-null, and it always comes after the limit rows.
        limitsState.value.error?.let { item { InfoCard("Error", it, Icons.Filled.Warning, isError = true) } }
    }
}

@Composable
fun InfoCard(title: String, subtitle: String, icon: ImageVector, isError: Boolean = false) {
    // isError chooses errorContainer over primaryContainer for the card background.
    Card(
        modifier = Modifier.fillMaxWidth(), shape = Dimens.cardShape,
        colors = CardDefaults.cardColors(containerColor = if (isError) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.primaryContainer)
    ) {
        with(InfoCardContent(icon, isError, title, subtitle)) { invoke() }
    }
}

@Composable
fun UsageLimitCard(title: String, icon: ImageVector, used: Int, limit: Int, percent: Int, status: LimitStatus) {
    // Because this when is used as an expression, it must cover every LimitStatus value, so a new
    // constant breaks compilation here and below until it is mapped.
    val color = when (status) {
        LimitStatus.NORMAL -> MaterialTheme.colorScheme.primary
        LimitStatus.WARNING -> MaterialTheme.colorScheme.tertiary
        LimitStatus.CRITICAL -> MaterialTheme.colorScheme.error
    }
    val label = when (status) {
        LimitStatus.NORMAL -> "Normal"
        LimitStatus.WARNING -> "Advertencia"
        LimitStatus.CRITICAL -> "Crítico"
    }
    UnifiedCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Arguments are positional and ordered differently from this function's own parameters, so
        // any reordering of UsageLimitCardContent's parameters must be mirrored here.
        UsageLimitCardContent(
            percent,
            color,
            icon,
            title,
            label,
            used,
            limit
        )
    }
}
