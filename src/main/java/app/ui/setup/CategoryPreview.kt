/*
 * Immutable value with a category's name, icon and hex colour string.
 */
package app.ui.setup

data class CategoryPreview(
    val name: String,
    val icon: String,
    val colorHex: String
)
