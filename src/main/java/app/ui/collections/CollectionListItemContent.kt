/*
 * Adds one lazy-list row for picking a collection: a name field, an edit button, and a status card
 * that the button shows and hides with an animation. The caller owns all state. The field reads
 * and writes searchText, the button flips visible, and the button's background depends on whether
 * errorMessage is null. The card gets errorMessage and status as they are at composition time, and
 * CollectionListCard decides what to display.
 */
package app.ui.collections

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * This is a LazyListScope extension, not a composable, so it is called inside a lazy list's
 * content block and registers its UI as list content.
 */
fun LazyListScope.CollectionList(
    searchText: MutableState<String>,
    visible: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    status: State<String?>
) {
    // Everything sits in one item, so the field, button and card scroll together as a single
    // entry.
    item {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each keystroke goes straight into searchText without trimming, so the owner of
                // that state sees the raw text immediately.
                OutlinedTextField(
                    value = searchText.value,
                    onValueChange = { searchText.value = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("Nombre de colección") },
                    placeholder = { Text("Ej: Escolar 2025") },
                    leadingIcon = { Icon(Icons.Default.PictureAsPdf, contentDescription = null) },
                    trailingIcon = {
                        if (searchText.value.isNotEmpty()) {
                            // The clear button only exists while there is text, and setting the
                            // text to "" removes the button on the next recomposition.
                            IconButton(onClick = { searchText.value = "" }) {
                                Icon(Icons.Default.Close, contentDescription = "Limpiar")
                            }
                        }
                    },
                    singleLine = true
                )
                // Any non-null message switches the background, even a blank one. The card only
                // prints error text when status is "error", so the button can be highlighted while
                // the card shows no error.
                val containerColor = if (errorMessage.value == null) {
                    MaterialTheme.colorScheme.surfaceVariant
                } else {
                    MaterialTheme.colorScheme.primaryContainer
                }
                // Each tap inverts visible: the first tap opens the card and the second closes it.
                IconButton(
                    onClick = {
                        visible.value = !visible.value
                    },
                    modifier = Modifier
                        .background(color = containerColor, shape = Dimens.cornerShape)
                        .padding(Dimens.innerPadding),
                ) {
                    Icon(
                        imageVector = Icons.Filled.Edit,
                        contentDescription = "Editar colección"
                    )
                }
            }
            // The card grows and fades in when shown, then shrinks and fades out when hidden. It
            // stays composed until the exit animation finishes.
            AnimatedVisibility(
                visible = visible.value,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                CollectionListCard(errorMessage.value, status.value)
            }
        }
    }
}
