/*
 * Draws one template as a selectable card. A tap writes it into the shared selectedTemplate, which
 * marks it selected wherever that state is read. Both display modes currently behave the same way.
 */
package app.ui.collections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.CollectionWebTemplate

enum class CollectionDisplayMode { List, Preview }

@Composable
fun LazyItemScope.CollectionTemplateItem(
    mode: CollectionDisplayMode,
    template: CollectionWebTemplate,
    selectedTemplate: MutableState<CollectionWebTemplate?>
) {
    when (mode) {
        CollectionDisplayMode.List -> {
            // Selection uses equals, so an equal template instance also counts as selected.
            val selected = selectedTemplate.value == template
            TemplateCard(template, selected, onClick = {
                selectedTemplate.value = template
            })
        }

        CollectionDisplayMode.Preview -> {
            val selected = selectedTemplate.value == template
            TemplateCard(template, selected, onClick = {
                selectedTemplate.value = template
            })
        }
    }
}
