package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope
import app.ui.components.UnifiedGradientHeaderCard

// Escala de UI
internal object UIScaleTitleLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Header with no input of its own; UIScaleHeaderLambda supplies the action slot.
        UnifiedGradientHeaderCard(
            title = "\ud83d\udccf Escala de la Interfaz",
            subtitle = "Ajusta el tama\u00f1o de los elementos de la UI",
            modifier = Modifier.fillMaxWidth(),
            content = UIScaleHeaderLambda
        )
    }
}

// The header's content slot: title and subtitle say all, nothing is drawn below them
private val UIScaleHeaderLambda: @Composable ColumnScope.() -> Unit = {}
