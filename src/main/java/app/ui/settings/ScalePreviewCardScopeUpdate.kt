package app.ui.settings

import androidx.compose.runtime.Composable

/**
 * Vuelve a componer ScalePreviewCard con la escala indicada.
 */
class ScalePreviewCardScopeUpdate(
    private val scale: Double,
    private val changed: Int
) {
    @Composable
    operator fun invoke(): Unit {
        // The changed value is never read; only the scale reaches ScalePreviewCard.
        ScalePreviewCard(scale)
    }
}
