/*
 * Three function objects, each pushing one fixed settings sub-route when invoked, for use as () ->
 * Unit callbacks.
 */
package app.navigation

import androidx.navigation.NavHostController

/** Abre la edición del perfil de usuario. */
internal class SettingsNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("settings/edit-profile")
}

/** Abre la edición de los datos de la empresa. */
internal class SettingsRouteNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("settings/edit-company")
}

/** Abre el respaldo y la restauración de datos. */
internal class SettingsScreenNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("settings/backup-management")
}
