/*
 * Shows one fixed error message as padded text, drawn in the theme's error-container foreground
 * colour, within a column.
 */
package app.ui.categories

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

class CategoryErrorLabel(private val text: String) {

    /**
     * Declared as a ColumnScope extension operator, so an instance is called like a composable
     * inside a Column; the scope receiver itself is not used.
     */
    @Composable
    operator fun ColumnScope.invoke(
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(Dimens.padding),
            color = MaterialTheme.colorScheme.onErrorContainer
        )
    }
}
