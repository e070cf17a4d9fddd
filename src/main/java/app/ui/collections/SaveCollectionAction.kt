/*
 * Saves the collection form by reading every field state and sending one Collection to the view
 * model, then calling the completion callback. With no existing collection it builds a new one
 * with a random UUID. Otherwise it copies the given one, keeping its id and creation time.
 */
package app.ui.collections

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionItem
import com.elveno.app.domain.model.CollectionStatus
import com.elveno.app.domain.model.CollectionWebTemplate
import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal class SaveCollectionAction(
    private val collection: Collection?,
    private val viewModel: CollectionViewModel,
    private val onDone: () -> Unit,
    private val itemsState: MutableState<Map<String, CollectionItem>>,
    private val nameState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val tagState: MutableState<String?>,
    private val statusState: MutableState<CollectionStatus?>,
    private val notesState: MutableState<String>,
    private val favoriteState: MutableState<Boolean>,
    private val templateState: MutableState<CollectionWebTemplate?>
) : () -> Unit {

    override fun invoke() {
        // A single reading serves as both creation and update time, so a new collection starts
        // with equal timestamps.
        val timestamp = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // Items are sorted by their stored order and renumbered from zero, so orders 2, 5 and 9
        // become 0, 1 and 2. The sort is stable, so items with equal orders keep the map's
        // iteration order.
        val ordered = itemsState.value.values.sortedBy { it.displayOrder }.mapIndexed { index, item ->
            item.copy(displayOrder = index)
        }

        // The branches differ on empty input. A blank name becomes "Colección" for a new
        // collection but keeps the old name on edit. A null status becomes DRAFT for a new
        // collection but keeps the old status on edit.
        if (collection == null) {
            val created = Collection(
                id = UUID.randomUUID().toString(),
                name = nameState.value.ifBlank { "Colección" },
                description = descriptionState.value.ifBlank { null },
                items = ordered,
                tags = tagState.value?.let { listOf(it) } ?: emptyList(),
                createdAt = timestamp,
                updatedAt = timestamp,
                status = statusState.value ?: CollectionStatus.DRAFT,
                notes = notesState.value.takeIf { it.isNotBlank() },
                favorite = favoriteState.value,
                customTemplate = templateState.value
            )
            viewModel.addCollection(created)
        } else {
            val updated = collection.copy(
                name = nameState.value.ifBlank { collection.name },
                description = descriptionState.value.ifBlank { null },
                items = ordered,
                tags = tagState.value?.let { listOf(it) } ?: emptyList(),
                updatedAt = timestamp,
                status = statusState.value ?: collection.status,
                notes = notesState.value.takeIf { it.isNotBlank() },
                favorite = favoriteState.value,
                customTemplate = templateState.value
            )
            // Tags are rebuilt from the single tag state, so an edit replaces any earlier tag list
            // with at most one tag.
            viewModel.updateCollection(updated)
        }

        // This is reached in both branches, right after the add or update call returns.
        onDone()
    }
}
