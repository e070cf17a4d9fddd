/*
 * Supplies a search icon tinted with the theme's primary color, and it has no content description
 * for accessibility services.
 */
package app.ui.inventory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

val SearchIconContent: @Composable () -> Unit
    get() = {
        Icon(Icons.Filled.Search, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }
