/*
 * Shows a short Toast confirming that the scale was applied, using the held Context.
 */
package app.ui.settings

import android.content.Context
import android.widget.Toast

class ScaleAppliedToast(private val context: Context) {
    suspend operator fun invoke() {
        Toast.makeText(
            context,
            "\u2705 Escala aplicada correctamente",
            Toast.LENGTH_SHORT
        ).show()
    }
}
