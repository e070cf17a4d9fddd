/*
 * Shows a font scale card inside a lazy list item. The chosen scale lives in scaleState. The apply
 * button persists it through UiPreferencesStore on the given scope, then clears pendingState.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Contenido del item de escala de UI.
 */
private class UIScaleItemContent(
  private val scaleState: MutableState<Double>,
  private val scope: CoroutineScope,
  private val navigator: UiPreferencesStore,
  private val context: Context,
  private val pendingState: MutableState<Any?>
) {
  @Composable
  operator fun LazyItemScope.invoke() {
    val currentFontScale = scaleState.value
    // Keying remember on scaleState keeps the same lambda across recompositions until a different
    // state object is passed.
    val onFontScaleChange: (Double) -> Unit = remember(scaleState) {
      {
        value ->
        scaleState.value = value
      }
    }
    val onPendingCancel: () -> Unit =
        uiAction@
        {
          // The scale is read when the coroutine runs, not when the lambda is built, so the latest
          // change is the one saved. pendingState is cleared only after setFontScale returns.
          scope.launch {
            navigator.setFontScale(context, scaleState.value)
            pendingState.value = null
          }
        }
    ScaleControlCard(
      fontScale = currentFontScale,
      onScaleChange = onFontScaleChange,
      onApply = onPendingCancel
    )
  }

  // El control de escala con un botón que guarda la escala elegida
  @Composable
  private fun ScaleControlCard(fontScale: Double, onScaleChange: (Double) -> Unit, onApply: () -> Unit) {
    app.ui.components.UnifiedCard(modifier = Modifier.fillMaxWidth()) {
      // Reset goes through onScaleChange with 1.0, so it only changes scaleState. Nothing is
      // stored until the button is pressed.
      ScaleControlCardContent(fontScale, onScaleChange, onReset = { onScaleChange(1.0) })
      Button(onClick = onApply, modifier = Modifier.fillMaxWidth().padding(Dimens.cardPadding)) { with(ApplyScaleButtonContent) { invoke() } }
    }
  }
}
