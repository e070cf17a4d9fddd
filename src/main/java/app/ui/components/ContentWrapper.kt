/*
 * Passes its modifier, weight and index unchanged, by name, to IndexedLoadingIndicator.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ContentWrapper(modifier: Modifier, weight: Float, index: Int) {
    IndexedLoadingIndicator(modifier = modifier, index = index, weight = weight)
}
