/*
 * Checks the save state once, when it is called. If isSaved is true it logs, shows a short
 * confirmation toast and then calls onSave; otherwise it only logs.
 */
package app.ui.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State

suspend fun SaveConfirmEffect(
    context: Context,
    onSave: () -> Unit,
    state: State<EditCompanyUiState>
) {
    println("🔍 DEBUG: LaunchedEffect isSaved = ${state.value.isSaved}")
    // The value is read once per call, so a later change to isSaved is not seen until this runs
    // again.
    if (state.value.isSaved) {
        println("✅ DEBUG: Ejecutando onSave()")
        Toast.makeText(context, "✅ Empresa guardada exitosamente", Toast.LENGTH_SHORT).show()
        onSave()
    }
}
