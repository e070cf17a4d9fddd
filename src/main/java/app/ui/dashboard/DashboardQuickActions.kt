/*
 * Renders the dashboard's quick-access block as one lazy-list item: eight cards, two per row in
 * four rows, each passing its tap to one callback supplied at construction. The class keeps only
 * those callbacks and holds no state of its own. Card colors are read from the current Material
 * theme while the item is drawn, so a theme change recolors every card on the next recomposition.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

/**
 * Each callback is handed unchanged to exactly one card as its onClick. The class never calls them
 * itself, so what a tap does is decided entirely by whoever builds this item.
 */
internal class DashboardQuickActions(
    private val onInventoryClick: () -> Unit,
    private val onSalesClick: () -> Unit,
    private val onExpensesClick: () -> Unit,
    private val onClientsClick: () -> Unit,
    private val onCatalogsClick: () -> Unit,
    private val onInvoicesClick: () -> Unit,
    private val onToolsClick: () -> Unit,
    private val onSettingsClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Stacks the four rows with Dimens.spacing between each neighboring pair, which gives
        // three gaps in all.
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
            horizontalAlignment = Alignment.Start
        ) {
            // The row fills the width, and both cards take weight 1f, so they split in half the
            // space left after one Dimens.spacing gap. For example, a 400-unit row with a 16-unit
            // gap gives each card 192.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                verticalAlignment = Alignment.Top
            ) {
                // Modifier.weight can only be used here because the call sits inside the Row's
                // scope. Moving a card out of a Row makes that modifier unavailable.
                quickAccessCard(
                    title = "Inventario",
                    subtitle = "Gestionar productos",
                    icon = "📦",
                    color = MaterialTheme.colorScheme.primary,
                    onClick = onInventoryClick,
                    modifier = Modifier.weight(1f)
                )

                quickAccessCard(
                    title = "Ventas",
                    subtitle = "Ver facturas",
                    icon = "💰",
                    color = MaterialTheme.colorScheme.secondary,
                    onClick = onSalesClick,
                    modifier = Modifier.weight(1f)
                )
            }

            // The second row pairs expenses with clients. The clients card uses the theme's error
            // color purely as a card color.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                verticalAlignment = Alignment.Top
            ) {
                quickAccessCard(
                    title = "Gastos",
                    subtitle = "Control de costos",
                    icon = "📊",
                    color = MaterialTheme.colorScheme.tertiary,
                    onClick = onExpensesClick,
                    modifier = Modifier.weight(1f)
                )

                quickAccessCard(
                    title = "Clientes",
                    subtitle = "Base de datos",
                    icon = "👥",
                    color = MaterialTheme.colorScheme.error,
                    onClick = onClientsClick,
                    modifier = Modifier.weight(1f)
                )
            }

            // The third row uses the container variants of primary and secondary, which sets these
            // cards apart from the plain primary and secondary cards in the first row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                verticalAlignment = Alignment.Top
            ) {
                quickAccessCard(
                    title = "Colecciones",
                    subtitle = "Catálogos",
                    icon = "📚",
                    color = MaterialTheme.colorScheme.primaryContainer,
                    onClick = onCatalogsClick,
                    modifier = Modifier.weight(1f)
                )

                quickAccessCard(
                    title = "Facturas",
                    subtitle = "Documentos",
                    icon = "📄",
                    color = MaterialTheme.colorScheme.secondaryContainer,
                    onClick = onInvoicesClick,
                    modifier = Modifier.weight(1f)
                )
            }

            // This is the last row, and eight cards fill all four rows with no empty slot. A ninth
            // action needs its own Row; on its own, a card with weight 1f stretches to the full
            // width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                verticalAlignment = Alignment.Top
            ) {
                quickAccessCard(
                    title = "Herramientas",
                    subtitle = "Calculadoras",
                    icon = "🛠️",
                    color = MaterialTheme.colorScheme.tertiaryContainer,
                    onClick = onToolsClick,
                    modifier = Modifier.weight(1f)
                )

                quickAccessCard(
                    title = "Ajustes",
                    subtitle = "Configuración",
                    icon = "⚙️",
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    onClick = onSettingsClick,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
