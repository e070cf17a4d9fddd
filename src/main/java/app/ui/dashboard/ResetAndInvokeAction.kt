/*
 * Builds click handlers that reset state and then run an action. The class uses mode to choose
 * between a guarded call and a full reset. The generic function clears error, confirmation and
 * selection first.
 */
package app.ui.dashboard

import androidx.compose.runtime.MutableState
import app.ui.sales.setProgress

internal class ResetAndInvokeAction(
    private val onAction: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val isSubmitting: MutableState<Boolean>,
    private val animationState: MutableState<Any>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Mode 0 acts only when neither loading nor submitting, which blocks repeat taps. It
            // sets animationState to true before calling onAction, and otherwise does nothing.
            0 -> if (!isLoading.value && !isSubmitting.value) {
                animationState.value = true
                onAction()
            }
            else -> {
                isLoading.value = false
                isSubmitting.value = false
                setProgress(0f, animationState)
                onAction()
            }
        }
    }
}

/** Botón de confirmar la venta: limpia el error, la confirmación y el producto elegido, y luego actúa. */
internal fun <T> ResetAndInvokeAction(
    onAction: () -> Unit,
    errorState: MutableState<String?>,
    confirmState: MutableState<Boolean>,
    selection: MutableState<T?>
): () -> Unit = {
    errorState.value = null
    confirmState.value = false
    selection.value = null
    onAction()
}
