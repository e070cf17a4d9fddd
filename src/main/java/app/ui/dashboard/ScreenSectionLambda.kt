/*
 * Draws one of four list items, picked by an index fixed at construction. The two untyped
 * arguments are cast inside invoke to whatever the chosen branch needs: observed State values,
 * click callbacks or a settings action set. The caller must therefore pair each index with
 * matching argument types. Reading State.value during composition makes the item redraw when that
 * state changes.
 */
package app.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.collections.ValueCallbackAction
import app.ui.components.Emoji
import app.ui.components.StatData
import app.ui.components.UnifiedStatsCard
import app.ui.components.formatCurrency
import app.ui.inventory.ModernFilterChip
import app.ui.settings.ActionsSectionContent
import app.ui.settings.SettingsActions
import app.ui.settings.settingsSection
import com.elveno.app.domain.model.BusinessMetrics
import com.elveno.app.domain.model.Product

// Shared body for several lazy-list items; sectionIndex picks which one is drawn.
internal class ScreenSectionLambda(
    private val sectionIndex: Int,
    private val secondArg: Any?,
    private val firstArg: Any?
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Takes the same three values in reverse order and reorders them for the primary constructor,
     * so both forms build an identical item.
     */
    constructor(firstArg: Any?, secondArg: Any?, sectionIndex: Int) : this(sectionIndex, secondArg, firstArg)

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Every index other than 0, 1 and 2, including negative ones, falls through to the
        // settings actions section.
        when (sectionIndex) {
            0 -> lowStockProductsCard(
                lowStockProducts = (firstArg as androidx.compose.runtime.State<BusinessMetrics>).value.lowStockProducts,
                onViewAllClick = secondArg as () -> Unit
            )
            1 -> {
                val products = (firstArg as androidx.compose.runtime.State<List<Product>>).value
                // Valor Total sums sale price times stock over all products. For example, 10.0 × 3
                // plus 2.5 × 4 shows 40.0, formatted. Stock Bajo counts the second list and uses
                // the error color once that list holds at least one product.
                UnifiedStatsCard(
                    title = "Resumen del Inventario",
                    stats = arrayOf(
                        StatData(
                            title = "Productos",
                            value = products.size.toString(),
                            icon = Emoji("📦"),
                            color = MaterialTheme.colorScheme.primary
                        ),
                        StatData(
                            title = "Valor Total",
                            value = formatCurrency(products.sumOf { it.salePrice * it.stockQuantity }),
                            icon = Emoji("💰"),
                            color = MaterialTheme.colorScheme.primary
                        ),
                        StatData(
                            title = "Stock Bajo",
                            value = (secondArg as androidx.compose.runtime.State<List<Product>>).value.size.toString(),
                            icon = Emoji("⚠️"),
                            color = if ((secondArg as androidx.compose.runtime.State<List<Product>>).value.isNotEmpty()) {
                                MaterialTheme.colorScheme.error
                            } else {
                                MaterialTheme.colorScheme.primary
                            }
                        )
                    ).toList()
                )
            }
            2 -> {
                // Keyed on firstArg, so one action object survives recompositions and is rebuilt
                // only when a different callback is passed. The index 3 is forwarded as given.
                val onClick = remember(firstArg) {
                    ValueCallbackAction(callback = firstArg as (Any?) -> Unit, index = 3)
                }
                // Selected only while secondArg is null; any non-null value deselects this chip.
                ModernFilterChip(
                    label = "Todos",
                    selected = secondArg == null,
                    onClick = onClick,
                    emoji = "📋"
                )
            }
            else -> settingsSection(title = "🚪 Acciones") {
                // In this branch, firstArg must be the SettingsActions and secondArg the sign-out
                // callback.
                ActionsSectionContent(
                    actions = firstArg as SettingsActions,
                    onSignOutClicked = secondArg as () -> Unit
                )
            }
        }
    }
}
