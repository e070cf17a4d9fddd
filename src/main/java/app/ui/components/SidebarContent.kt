/*
 * Builds the sidebar card body as a ColumnScope lambda: a full-size column with a faint vertical
 * gradient from tinted primaryContainer to surface. The close callback goes to the header, and the
 * selected route and navigate callback go to the menu items.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import navigation.SidebarMenuItems

// Card content of the sidebar: the header followed by the scrollable menu.
fun SidebarContent(
    onClose: () -> Unit,
    selectedRoute: String,
    onNavigate: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.1f), MaterialTheme.colorScheme.surface)
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ModernSidebarHeader(
            onClose = onClose,
            modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 6.dp)
        )
        // The menu item builder is rebuilt only when the selected route or the navigate callback
        // changes, so recompositions for other reasons reuse the same list content.
        val menuItems = remember(selectedRoute, onNavigate) {
            SidebarMenuItems(1, selectedRoute, onNavigate)
        }
        // weight(1f) gives the list all the height left below the header, so the list scrolls
        // inside the card instead of pushing past it.
        LazyColumn(
            modifier = Modifier.weight(1f).padding(horizontal = 6.dp),
            contentPadding = PaddingValues(vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            content = menuItems
        )
    }
}
