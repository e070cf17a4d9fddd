/*
 * Builds a lambda that renders a client filter inside a ColumnScope, so the caller must invoke it
 * from column-style content rather than calling it as a composable directly. All chips read and
 * write one shared MutableState<String?>, so only one filter value is held at a time. "Todas"
 * stores null, "Sin colección" stores the literal "none", and each collection chip stores that
 * collection's id. Every chip marks itself selected by comparing that state with its own value.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import com.elveno.app.domain.model.Collection

internal fun CollectionFilterCard(
    collections: State<List<Collection>>,
    selectedClient: MutableState<String?>
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(Dimens.chipSpacing)
    ) {
        Text(
            "Filtrar por cliente",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.chipSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Tapping this chip always sets null and never toggles, so tapping it again leaves the
            // state at null.
            FilterChip(
                selected = selectedClient.value == null,
                onClick = { selectedClient.value = null },
                label = { Text("Todas") }
            )
            // "none" is a fixed sentinel compared as a plain string against the same state that
            // holds collection ids.
            FilterChip(
                selected = selectedClient.value == "none",
                onClick = { selectedClient.value = "none" },
                label = { Text("Sin colección") }
            )
        }

        val list = collections.value
        // When there are no collections, the LazyRow is omitted and only the two fixed chips
        // remain.
        if (list.isNotEmpty()) {
            LazyRow(
                contentPadding = PaddingValues(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(Dimens.chipSpacing)
            ) {
                // Keying by id keeps each chip's identity stable when the list reorders, and
                // LazyRow requires these keys to be unique. Tapping a chip toggles it: with "c1"
                // selected, tapping c1 sets null, while tapping c2 sets "c2".
                items(
                    items = list,
                    key = { it.id }
                ) { c ->
                    FilterChip(
                        selected = selectedClient.value == c.id,
                        onClick = {
                            selectedClient.value = if (selectedClient.value == c.id) null else c.id
                        },
                        label = { Text(c.name) }
                    )
                }
            }
        }
    }
}
