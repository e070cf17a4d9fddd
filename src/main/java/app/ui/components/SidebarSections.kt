/*
 * Holds the side menu's data and the composables that draw it. sidebarSections pairs each section
 * title with its NavItem entries, in menu order. Section draws a heading and one drawer item per
 * entry, and ListScreen draws a single entry, swapping in the filled icon when its route equals
 * the selected route. The SidebarSection subclasses each pick one section by its index in
 * sidebarSections, so they can be placed as items of a lazy list. ModernSidebarHeader puts the
 * header content, built from onClose, inside a card.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.CollectionsBookmark
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Assessment
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.CollectionsBookmark
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.PointOfSale
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** Entrada del menú lateral: ruta, título e íconos normal y seleccionado. */
data class NavItem(val route: String, val title: String, val icon: ImageVector, val selectedIcon: ImageVector)

/** Secciones del menú después de "Principal", en el orden del menú. */
internal val sidebarSections = listOf(
    "Operaciones" to listOf(
        NavItem("inventory", "Inventario", Icons.Outlined.Inventory2, Icons.Filled.Inventory2),
        NavItem("sales", "Ventas", Icons.Outlined.PointOfSale, Icons.Filled.PointOfSale),
        NavItem("expenses", "Gastos", Icons.AutoMirrored.Outlined.ReceiptLong, Icons.AutoMirrored.Filled.ReceiptLong),
        NavItem("customers", "Clientes", Icons.Outlined.People, Icons.Filled.People)
    ),
    "Documentos" to listOf(
        NavItem("collections", "Colecciones", Icons.Outlined.CollectionsBookmark, Icons.Filled.CollectionsBookmark),
        NavItem("invoices", "Facturas", Icons.Outlined.Description, Icons.Filled.Description),
        NavItem("reports", "Reportes", Icons.Outlined.Assessment, Icons.Filled.Assessment)
    ),
    "Herramientas" to listOf(
        NavItem("tools", "Herramientas", Icons.Outlined.Build, Icons.Filled.Build),
        NavItem("settings", "Configuración", Icons.Outlined.Settings, Icons.Filled.Settings)
    )
)

/** Título de la sección y sus entradas; la entrada de selectedRoute se marca como elegida. */
@Composable
fun Section(title: String, items: List<NavItem>, selectedRoute: String, onItemSelected: (String) -> Unit) {
    Column {
        // The small label style and onSurfaceVariant colour keep the section heading visually
        // below the entries it groups.
        Text(title, Modifier.padding(start = 12.dp, top = 8.dp, bottom = 4.dp), style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant)
        // An entry is selected by exact string equality of its route with selectedRoute. Each
        // click sends that entry's route, not the NavItem, to onItemSelected.
        items.forEach { item -> ListScreen(item, item.route == selectedRoute, { onItemSelected(item.route) }) }
    }
}

/** Una entrada del menú: su icono (el relleno si está elegida) y su título. */
@Composable
fun ListScreen(item: NavItem, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // selected drives both the drawer item's own highlight and the icon choice, so the two always
    // agree. The icon has no content description because the label text next to it names the
    // entry.
    NavigationDrawerItem(
        label = { Text(item.title) },
        icon = { Icon(if (selected) item.selectedIcon else item.icon, contentDescription = null) },
        selected = selected,
        onClick = onClick,
        modifier = modifier
    )
}

/** Sección del menú lateral en una fila de la lista. */
open class SidebarSection(private val index: Int, private val selectedRoute: String?, private val onItemSelected: (String) -> Unit) {
    /**
     * The scope argument is not read. The index must be 0, 1 or 2, because sidebarSections has
     * three entries; any other value throws IndexOutOfBoundsException. A null selectedRoute
     * becomes an empty route, which equals none of the listed routes, so no entry is highlighted.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) =
        sidebarSections[index].let { (title, items) -> Section(title, items, selectedRoute.orEmpty(), onItemSelected) }
}

/**
 * Index 0 draws the "Operaciones" section: inventory, sales, expenses and customers.
 */
class ListSection(selectedRoute: String?, onItemSelected: (String) -> Unit) : SidebarSection(0, selectedRoute, onItemSelected)
/**
 * Index 1 draws the "Documentos" section: collections, invoices and reports.
 */
class FooterSection(selectedRoute: String?, onItemSelected: (String) -> Unit) : SidebarSection(1, selectedRoute, onItemSelected)
/**
 * Index 2 draws the "Herramientas" section: tools and settings.
 */
class SidebarSectionItem(selectedRoute: String?, onItemSelected: (String) -> Unit) : SidebarSection(2, selectedRoute, onItemSelected)

/** Cabecera del menú lateral en su tarjeta. */
@Composable
fun ModernSidebarHeader(onClose: () -> Unit, modifier: Modifier = Modifier) = Card(modifier, content = SidebarHeaderContent(onClose))
