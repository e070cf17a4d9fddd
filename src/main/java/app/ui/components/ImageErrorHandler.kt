/*
 * Reacts to a Coil image-load failure by switching the shared flags from loading to error.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class ImageErrorHandler(
    private val source: Comparable<*>,
    private val isError: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>
) {
    operator fun invoke(state: AsyncImagePainter.State.Error) {
        // Every failure, whatever its cause, leaves error true and loading false.
        isError.value = true
        isLoading.value = false
    }
}
