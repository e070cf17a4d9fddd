/*
 * Packs the arguments of one of three screens into a single object and renders that screen later.
 * Each secondary constructor stores a kind tag (0, 1 or 2) plus its arguments in untyped fields.
 * Render switches on that tag, casts each field back to the type the matching constructor
 * accepted, and calls ChoiceScreen, InventoryListScreen or ProductCard.
 */
package app.ui.collections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.auth.AuthViewModel
import app.ui.customers.CustomerViewModel
import app.ui.inventory.InventoryListScreen
import app.ui.inventory.InventoryViewModel
import app.ui.invoices.InvoiceListViewModel
import app.ui.invoices.ProductCard
import app.ui.sales.InvoiceRepository2

/**
 * The primary constructor is private, so the kind tag always comes from one of the three typed
 * constructors and matches the field types Render casts to.
 */
class ScreenLambda private constructor(
    private val kind: Int,
    private val callback0: Any?,
    private val callback1: Any?,
    private val callback2: Any?,
    private val callback3: Any?,
    private val content: Any?,
    private val extra: Any?,
    private val modifier: Any?,
    private val state: Any?
) {
    constructor(
        callback0: () -> Unit,
        callback1: (Any?) -> Unit,
        callback2: () -> Unit,
        callback3: (Any?) -> Unit,
        content: (Any?) -> Unit,
        extra: (Any?) -> Unit,
        modifier: Modifier,
        state: CollectionViewModel3
    ) : this(0, callback0, callback1, callback2, callback3, content, extra, modifier, state)

    /**
     * Field names are reused across kinds with different types: here content and extra hold view
     * models, while modifier and state hold lambdas.
     */
    constructor(
        content: InventoryViewModel,
        extra: AuthViewModel,
        callback0: () -> Unit,
        callback1: (Any?) -> Unit,
        callback3: (Any?) -> Unit,
        callback2: () -> Unit,
        modifier: () -> Unit,
        state: () -> Unit
    ) : this(1, callback0, callback1, callback2, callback3, content, extra, modifier, state)

    /**
     * Kind 2 stores a String in callback2 and puts view models or a repository in the remaining
     * fields.
     */
    constructor(
        callback0: () -> Unit,
        callback1: (Any?) -> Unit,
        modifier: Modifier,
        callback2: String,
        callback3: InvoiceListViewModel,
        content: CustomerViewModel,
        extra: InventoryViewModel,
        state: InvoiceRepository2
    ) : this(2, callback0, callback1, callback2, callback3, content, extra, modifier, state)

    @Composable
    fun Render() {
        // Any tag other than 0 or 1 falls through to ProductCard, and only the kind 2 constructor
        // produces such a tag.
        when (kind) {
            0 -> ChoiceScreen(
                callback0 as () -> Unit,
                callback1 as (Any?) -> Unit,
                callback2 as () -> Unit,
                callback3 as (Any?) -> Unit,
                content as (Any?) -> Unit,
                extra as (Any?) -> Unit,
                modifier as Modifier,
                state as CollectionViewModel3
            )
            1 -> InventoryListScreen(
                content as InventoryViewModel,
                extra as AuthViewModel,
                callback0 as () -> Unit,
                callback1 as (Any?) -> Unit,
                callback3 as (Any?) -> Unit,
                callback2 as () -> Unit,
                modifier as () -> Unit,
                state as () -> Unit
            )
            else -> ProductCard(
                callback0 as () -> Unit,
                callback1 as (Any?) -> Unit,
                modifier as Modifier,
                callback2 as String,
                callback3 as InvoiceListViewModel,
                content as CustomerViewModel,
                extra as InventoryViewModel,
                state as InvoiceRepository2
            )
        }
    }
}
