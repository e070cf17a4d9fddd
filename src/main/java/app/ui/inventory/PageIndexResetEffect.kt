/*
 * Resets pageIndex to 0 when it falls outside the bounds of items.
 */
package app.ui.inventory

import androidx.compose.runtime.MutableState

fun PageIndexResetEffect(items: List<Any>, pageIndex: MutableState<Int>) {
    if (pageIndex.value >= items.size || pageIndex.value < 0) {
        pageIndex.value = 0
    }
}
