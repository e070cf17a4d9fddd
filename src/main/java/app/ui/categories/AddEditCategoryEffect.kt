/*
 * Loads a category's name, icon, color and description into the form's four states, falling back
 * to the defaults below when the category or that field is null, so a null category resets the
 * form for adding.
 */
package app.ui.categories

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.CustomCategory

internal fun addEditCategoryEffect(
    category: CustomCategory?,
    nameState: MutableState<String>,
    iconState: MutableState<String>,
    colorState: MutableState<String>,
    descriptionState: MutableState<String>
): Unit {
    nameState.value = category?.name ?: ""
    iconState.value = category?.icon ?: "📦"
    colorState.value = category?.color ?: "#9E9E9E"
    descriptionState.value = category?.description ?: ""
}
