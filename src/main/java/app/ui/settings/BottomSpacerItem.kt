/*
 * Adds an empty spacer with a fixed height of 80dp. It can only be called inside a lazy list
 * item's scope.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.BottomSpacerItem() {
    Spacer(Modifier.height(80.dp))
}
