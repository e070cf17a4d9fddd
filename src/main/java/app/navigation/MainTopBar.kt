/*
 * Draws the main screen's top app bar and the profile overlay. The bar matches the current route
 * against the sidebar sections. That one match sets the title and decides between a menu button
 * and a back arrow. The profile content collects the current user from ProfileViewModel and lists
 * only the fields that are set.
 */
package app.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.ui.components.HeaderProfile
import app.ui.components.sidebarSections
import app.ui.profile.ProfileViewModel
import app.ui.theme.Dimens

/**
 * Barra superior: en el panel y en las secciones del menú abre el menú; en las demás pantallas
 * vuelve atrás. El título es el de la sección de la ruta.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainTopBar(
    currentDestination: NavDestination?,
    backStackEntry: NavBackStackEntry?,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    onMenuClick: () -> Unit,
    onAccountClick: () -> Unit
) {
    // Prefers the back-stack entry's destination and falls back to currentDestination. With
    // neither, the route is empty and the bar shows the menu button and the title Panel.
    val route = (backStackEntry?.destination ?: currentDestination)?.route.orEmpty()
    // Flattens the items of every section into one list, so a route matches whichever section
    // holds it.
    val items = sidebarSections.flatMap { it.second }
    // A route matches an item exactly or as a sub-route. For an item route customers, both
    // customers and customers/edit/7 match, but customersX does not, because of the added slash.
    val section = items.firstOrNull { route == it.route || route.startsWith(it.route + "/") }
        ?: items.first().takeIf { route.startsWith("product/") }
    TopAppBar(
        title = { Text(section?.title ?: "Panel") },
        modifier = modifier,
        navigationIcon = {
            if (route.isEmpty() || route == "dashboard" || route == section?.route) {
                // The menu shows on the empty route, the dashboard and a section's own root route.
                // A sub-route such as customers/edit/7 matches its section but differs from its
                // route, so it gets the back arrow.
                IconButton(onClick = onMenuClick) { Icon(Icons.Filled.Menu, contentDescription = "Menú") }
            } else {
                // Pops one entry; the bar then recomposes with the route of the entry below.
                IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver") }
            }
        },
        actions = { IconButton(onClick = onAccountClick) { Icon(Icons.Filled.AccountCircle, contentDescription = "Cuenta") } }
    )
}

/** Perfil del usuario con sesión, sobre la pantalla principal; atrás lo cierra. */
@Composable
internal fun ProfileScreenContent(onBack: () -> Unit, viewModel: ProfileViewModel = hiltViewModel()) {
    // Recomposes whenever the view model's current user changes; the user is null until one is
    // known.
    val user by viewModel.currentUser.collectAsState()
    // Takes the system back press while this content is composed, so back closes the overlay
    // instead of leaving the screen.
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().padding(Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(Dimens.cardSpacing)) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver") }
        // Falls back to Usuario when there is no user or no name. The subtitle stays null when the
        // email is missing.
        HeaderProfile(title = user?.name ?: "Usuario", subtitle = user?.email, modifier = Modifier.fillMaxWidth())
        // Only non-null fields are listed, so a user with just a phone shows one line. With no
        // user, nothing is shown below the header.
        user?.let { u ->
            listOf("Teléfono" to u.phone, "Negocio" to u.businessName, "Dirección" to u.businessAddress)
                .forEach { (label, value) -> if (value != null) Text("$label: $value") }
        }
    }
}
