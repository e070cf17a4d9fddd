package app.ui.collections

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elveno.app.domain.model.CollectionWebTemplate

// Elección de una plantilla web: su tarjeta, resaltada si está elegida (DispatchComposable, variante 1)
@Composable
fun ChoiceScreen(template: CollectionWebTemplate, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier) { TemplateCard(template, selected, onClick) }
}
