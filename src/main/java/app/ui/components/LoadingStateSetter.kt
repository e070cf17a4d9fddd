/*
 * Coil painter callback for the Loading state that only sets the shared loading flag to true.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class LoadingStateSetter(private val loading: MutableState<Boolean>) :
    (AsyncImagePainter.State.Loading) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        loading.value = true
    }
}
