/*
 * Supplies a fixed 80 dp blank spacer to use as a lazy list item, which leaves room below the last
 * row.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val BottomSpacerItem: @Composable LazyItemScope.() -> Unit
    get() = {
        Spacer(Modifier.height(80.dp))
    }
