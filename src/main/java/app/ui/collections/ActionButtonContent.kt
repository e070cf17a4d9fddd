/*
 * Holds the arguments for one of two action buttons and draws the matching one when invoked. One
 * is a text button built from a collection item, a product, three string states and a boolean
 * state; the other is a floating action button built from an invoice, a coroutine scope, a
 * context, an invoice state and a snackbar host. Each secondary constructor fixes `kind` and
 * stores its arguments in untyped fields, and `invoke` casts them back to that constructor's
 * types, so a constructor and its branch must change together.
 */
package app.ui.collections

import android.content.Context
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.invoices.ButtonSlots
import app.ui.invoices.InvoiceActionLambda
import app.ui.invoices.InvoiceState
import app.ui.invoices.OpenInvoicePdfLambda
import app.ui.theme.AppColors
import com.elveno.app.domain.model.CollectionItem
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.CoroutineScope

/** Reemplaza 2 lambdas `@Composable () -> Unit` de CollectionItemEditDialog e InvoiceDetailScreen. */
internal class ActionButtonContent(
    private val kind: Int,
    private val state: Any?,
    private val subject: Any?,
    private val scope: Any?,
    private val context: Any?,
    private val extra: Any?,
    private val label: Any?,
    private val extra2: Any?,
) {
    /**
     * Sets kind 0 and stores every argument in the field of the same name, which the first branch
     * of `invoke` reads back.
     */
    constructor(
        subject: CollectionItem,
        scope: Product,
        context: (Any?) -> Unit,
        state: androidx.compose.runtime.MutableState<*>,
        extra: androidx.compose.runtime.MutableState<*>,
        label: androidx.compose.runtime.MutableState<*>,
        extra2: androidx.compose.runtime.MutableState<*>,
    ) : this(kind = 0, state = state, subject = subject, scope = scope, context = context, extra = extra, label = label, extra2 = extra2)

    /**
     * Sets kind 1 and swaps two slots: the invoice state goes into `extra` and the mutable state
     * into `state`, so the second branch casts `extra` to InvoiceState and `state` to
     * MutableState<Uri?>.
     */
    constructor(
        subject: Invoice,
        scope: CoroutineScope,
        context: Context,
        state: InvoiceState,
        label: String,
        extra: androidx.compose.runtime.MutableState<*>,
        extra2: SnackbarHostState,
    ) : this(kind = 1, state = extra, subject = subject, scope = scope, context = context, extra = state, label = label, extra2 = extra2)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any kind other than 0, not just 1, takes the floating button branch.
        when (kind) {
            0 -> TextButton(onClick = InvoiceActionLambda(subject as CollectionItem, scope as Product, context as (CollectionItem) -> Unit, state as androidx.compose.runtime.MutableState<String>, extra as androidx.compose.runtime.MutableState<String>, label as androidx.compose.runtime.MutableState<String>, extra2 as androidx.compose.runtime.MutableState<Boolean>), content = ScreenLambdas.screenLambdaAl
            )
            else -> FloatingActionButton(onClick = OpenInvoicePdfLambda(subject as Invoice, scope as CoroutineScope, context as Context, extra as InvoiceState, label as String, extra2 as SnackbarHostState, state as androidx.compose.runtime.MutableState<android.net.Uri?>), containerColor = AppColors.fabContainer, contentColor = MaterialTheme.colorScheme.onPrimary, content = ButtonSlots.fabContent
            )
        }
    }
}
