/*
 * Packs the arguments of one screen or component call into six untyped slots and replays that call
 * when invoked from composition. Each typed secondary constructor fixes the kind and routes its
 * arguments into slots, while the two generic ones take the kind as a parameter. invoke branches
 * on kind, casts each slot back to the type that branch expects and calls the target. The stored
 * values must match those casts, or a ClassCastException is thrown during composition.
 */
package app.ui.auth

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.collections.CollectionFormScreen
import app.ui.collections.CollectionListScreen
import app.ui.collections.CollectionViewModel
import app.ui.collections.OrderDetailScreen
import app.ui.common.ComposeHelpers
import app.ui.components.OptionSelector
import app.ui.components.UnifiedGradientHeaderCard
import app.ui.dashboard.DashboardCards
import app.ui.inventory.InventoryViewModel
import app.ui.invoices.InvoiceCard
import app.ui.invoices.SaleFormScreen
import app.ui.sales.SalesViewModel
import app.ui.settings.SettingsOption
import com.elveno.app.domain.model.Invoice

// Re-invokes one of several composables with the arguments it captured; `kind` selects which one
class ScreenCallRelay {
    /**
     * Read only by invoke: values 0 to 9 pick a named target, and any other value falls through to
     * the helper branch.
     */
    val kind: Int
    /**
     * Holds a click or back handler in most branches, a String for kind 4 and an Invoice for kind
     * 8, and it is the first argument of the helper branch.
     */
    val onClick: Any?
    val modifier: Any?
    val first: Any?
    val second: Any?
    val third: Any?
    private constructor(kind: Int, onClick: Any?, modifier: Any?, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.onClick = onClick
        this.modifier = modifier
        this.first = first
        this.second = second
        this.third = third
    }
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> ForgotPasswordScreen(onClick as (() -> Unit), first as (() -> Unit), second as (() -> Unit), modifier as (Modifier), third as (AuthViewModel))
            1 -> SaleFormScreen(saleId = first as (String), onBack = onClick as (() -> Unit), onInvoiceSaved = second as ((String) -> Unit), modifier = modifier as (Modifier), viewModel = third as (SalesViewModel))
            // The collection form takes no modifier.
            2 -> CollectionFormScreen(onClick as (() -> Unit), first as (String), viewModel = second as (CollectionViewModel), onOpenChat = third as ((String) -> Unit))
            3 -> OrderDetailScreen(first as (String), onClick as (() -> Unit), modifier as (Modifier), second as (CollectionViewModel), third as (InventoryViewModel))
            4 -> OptionSelector(onClick as (String), first as (List<String>), second as (String), third as ((String) -> Unit), modifier as (Modifier))
            5 -> UnifiedGradientHeaderCard(first as (String), modifier = modifier as (Modifier), icon = second as (ImageVector), onClick = onClick as (() -> Unit), content = third as (@Composable ColumnScope.() -> Unit))
            6 -> DashboardCards.dashboardCards(onClick as (() -> Unit), first as (() -> Unit), second as (() -> Unit), third as (() -> Unit), modifier as (Modifier))
            // One selection callback takes the id of whatever collection the list opens; the list takes no modifier.
            7 -> (second as ((String) -> Unit)).let { CollectionListScreen(first as (() -> Unit), it, onClick as (() -> Unit), it, it, it, third as (CollectionViewModel)) }
            8 -> InvoiceCard(onClick as (Invoice), first as (String), second as ((Invoice) -> Unit), third as ((Invoice) -> Unit), modifier as (Modifier))
            9 -> SettingsOption(first as (ImageVector), second as (String), third as (String), onClick as (() -> Unit), modifier as (Modifier))
            else -> ComposeHelpers.composeHelper(onClick as (() -> Unit), first as ((String) -> Unit), second as (String), modifier as (String), third as (String))
        }
    }
    /**
     * Puts icon, title and subtitle into first, second and third, which is the order branch 9
     * reads them.
     */
    constructor(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit, modifier: Modifier) : this(9, onClick, modifier, icon, title, subtitle)
    /**
     * Generic form for kinds such as 4 and 8: value goes to the onClick slot and callback to
     * third. For example, kind 8 with an Invoice, a String and an (Invoice) -> Unit stores them as
     * onClick, first and second.
     */
    constructor(value: Any?, first: Any?, second: Any?, callback: Function<*>, modifier: Modifier, kind: Int) : this(kind, value, modifier, first, second, callback)
    constructor(title: String, modifier: Modifier, icon: ImageVector, onClick: () -> Unit, content: @Composable ColumnScope.() -> Unit) : this(5, onClick, modifier, title, icon, content)
    constructor(id: String, onBack: () -> Unit, modifier: Modifier, viewModel: CollectionViewModel, inventoryViewModel: InventoryViewModel) : this(3, onBack, modifier, id, viewModel, inventoryViewModel)
    constructor(id: String, onBack: () -> Unit, onSaved: (String) -> Unit, modifier: Modifier, viewModel: SalesViewModel) : this(1, onBack, modifier, id, onSaved, viewModel)
    /**
     * modifier is stored here, but branch 2 never reads it.
     */
    constructor(onBack: () -> Unit, id: String, modifier: Modifier, viewModel: CollectionViewModel, onItemClick: (String) -> Unit) : this(2, onBack, modifier, id, viewModel, onItemClick)
    /**
     * Generic form for kinds such as 0 and 6, where the slots other than modifier hold callbacks:
     * callback lands in first and first in second. modifier is typed Any? so the helper branch can
     * store a String there.
     */
    constructor(onClick: () -> Unit, callback: Function<*>, first: Any?, modifier: Any?, third: Any?, kind: Int) : this(kind, onClick, modifier, callback, first, third)
    /**
     * Stores onAdd in first and onSelect in second, so branch 7 passes onAdd first, onBack third
     * and onSelect in four positions.
     */
    constructor(onBack: () -> Unit, onSelect: (String) -> Unit, onAdd: () -> Unit, modifier: Modifier, viewModel: CollectionViewModel) : this(7, onBack, modifier, onAdd, onSelect, viewModel)
}
