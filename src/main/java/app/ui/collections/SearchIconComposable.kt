/*
 * Shows the filled search icon with a null content description, so accessibility services skip it.
 */
package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun SearchIconComposable() {
    Icon(Icons.Filled.Search, null)
}
