/*
 * Coil painter callback for the Success state that clears both the loading and the error flags, so
 * neither stays set once the image has loaded.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class SuccessStateSetter(
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        loading.value = false
        error.value = false
    }
}
