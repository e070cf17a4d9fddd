/*
 * Renders the body of a notes card: a bold primary-coloured title, a small gap, then a full-width
 * text field bound to a shared notes state. Reads and writes go straight through that
 * MutableState, so the owner of the state always holds the current text and recomposes this field
 * when it changes.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppTextField
import app.ui.theme.Dimens

internal class NotesSection(private val notes: MutableState<String>) {
    @Composable
    fun ColumnScope.Content() {
        // Although Content extends ColumnScope, it wraps its children in its own padded Column, so
        // the card padding applies to both the title and the field.
        Column(modifier = Modifier.padding(Dimens.cardPadding)) {
            Text(
                text = "📝 Notas",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(Modifier.height(Dimens.titleSpacing))
            // Every keystroke replaces notes.value with the full new text. An empty string is a
            // valid value because the field is optional.
            AppTextField(
                value = notes.value,
                onValueChange = { notes.value = it },
                label = "Notas (opcional)",
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

}
