/*
 * Renders a one-line button label, "Crear" when no category is being edited and "Actualizar"
 * otherwise, with an ellipsis if it overflows.
 */
package app.ui.categories

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.elveno.app.domain.model.CustomCategory

@Composable
internal fun RowScope.SaveButtonLabel(editing: CustomCategory?) {
    Text(
        if (editing == null) "Crear" else "Actualizar",
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
