package navigation

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.components.FooterSection
import app.ui.components.ListSection
import app.ui.components.SidebarDashboardItem
import app.ui.components.SidebarSectionItem

/** Filas del menú lateral (variante 1): "Principal" y las tres secciones, en ese orden. */
class SidebarMenuItems(@Suppress("UNUSED_PARAMETER") variant: Int, private val selectedRoute: String, private val onNavigate: (String) -> Unit) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { SidebarDashboardItem(selectedRoute, onNavigate)(this) }
        scope.item { ListSection(selectedRoute, onNavigate)(this) }
        scope.item { FooterSection(selectedRoute, onNavigate)(this) }
        scope.item { SidebarSectionItem(selectedRoute, onNavigate)(this) }
    }
}
