/*
 * A no-argument callback whose two public constructors pack different argument sets into the same
 * seven private fields and tag them with a kind number. When called, it reads the kind, casts the
 * fields back to the types that constructor stored, and starts the matching action. Calling it
 * only starts a coroutine; it returns before that work finishes.
 */
package app.ui.invoices

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import flowfilter.UiPreferencesStore
import app.ui.setup.AppScaleSaver
import com.elveno.app.domain.model.Invoice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 shares the invoice PDF, kind 1 runs AppScaleSaver; both launch in the given scope.
internal class InvoiceActionLambda2 private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val scope: CoroutineScope,
    private val context: Context,
    private val state: MutableState<*>,
    private val detail: Any?,
    private val extra: Any?,
) : () -> Unit {
    /**
     * Share form: the invoice is the subject, pdfUri is the state, the exporter is the detail and
     * companyName is the extra. A null invoice is accepted here, but calling the callback then
     * does nothing.
     */
    constructor(
        invoice: Invoice?,
        scope: CoroutineScope,
        context: Context,
        exporter: InvoiceState,
        companyName: String,
        pdfUri: MutableState<Uri?>,
    ) : this(0, invoice, scope, context, pdfUri, exporter, companyName)

    /**
     * Scale-saver form: uiStore as subject, isSaving as state, scale as detail,
     * saveSuccess as extra.
     */
    constructor(
        scope: CoroutineScope,
        uiStore: UiPreferencesStore,
        context: Context,
        isSaving: MutableState<Boolean>,
        scale: MutableState<Double>,
        saveSuccess: MutableState<Boolean>,
    ) : this(1, uiStore, scope, context, isSaving, scale, saveSuccess)

    /**
     * Each cast assumes the field layout set by the constructor for that kind. If you reorder
     * constructor arguments or add a kind, update these casts to match, or the casts will fail at
     * run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Only 0 selects sharing; every other kind value goes to the scale saver.
        when (kind) {
            0 -> {
                val invoice = subject as Invoice?
                if (invoice != null) {
                    scope.launch {
                        ShareInvoicePdf(
                            context,
                            invoice,
                            detail as InvoiceState,
                            extra as String,
                            state as MutableState<Uri?>,
                        )()
                    }
                }
            }
            else -> {
                scope.launch {
                    AppScaleSaver(
                        subject as UiPreferencesStore,
                        context,
                        state as MutableState<Boolean>,
                        detail as MutableState<Double>,
                        extra as MutableState<Boolean>,
                    ).save()
                }
            }
        }
    }

}
