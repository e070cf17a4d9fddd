package app.ui.collections

import com.elveno.app.domain.model.Collection

/**
 * Zero-argument callback that passes collection.id to onIdSelected, with the mode deciding whether
 * it fires.
 */
internal class CollectionIdCallback(
    private val onIdSelected: (String) -> Unit,
    private val collection: Collection,
    private val mode: Int,
) : () -> Unit {

    /**
     * The two-argument constructor fixes mode to 1, so calls go through the enableChat check.
     */
    constructor(collection: Collection, onIdSelected: (String) -> Unit) : this(onIdSelected, collection, 1)

    override fun invoke() {
        // Any mode other than 1 notifies unconditionally.
        when (mode) {
            // En modo 1 solo se notifica si la colección tiene el chat habilitado
            1 -> if (collection.enableChat) onIdSelected(collection.id)
            else -> onIdSelected(collection.id)
        }
    }
}
