/*
 * A no-argument callback that runs one view-model action, chosen by an integer kind.
 */
package androidx.lifecycle

import app.ui.settings.DataExportViewModel

/** Acción sin argumentos sobre un view model, elegida por [kind] (6: cerrar el resultado de la exportación). */
class g1_2(private val viewModel: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 6 does nothing.
        when (kind) {
            6 -> (viewModel as DataExportViewModel).clearResult()
        }
    }
}
