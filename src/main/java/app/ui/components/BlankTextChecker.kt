/*
 * Sets two opposite flags from one string; null or whitespace-only text counts as blank.
 */
package app.ui.components

private fun BlankTextChecker(
    text: String?,
    isBlank: androidx.compose.runtime.MutableState<Boolean>,
    isNotBlank: androidx.compose.runtime.MutableState<Boolean>
) {
    isBlank.value = text.isNullOrBlank()
    isNotBlank.value = !text.isNullOrBlank()
}
