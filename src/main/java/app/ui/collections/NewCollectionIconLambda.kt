/*
 * Draws the filled add icon, with its content description, for the new-collection action.
 */
package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icon of the "new collection" action.
 */
internal class NewCollectionIconLambda {
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.Add, contentDescription = "Nueva Colección")
    }
    companion object {
        /**
         * The class holds no state, so this one instance serves every caller.
         */
        val INSTANCE = NewCollectionIconLambda()
    }
}
