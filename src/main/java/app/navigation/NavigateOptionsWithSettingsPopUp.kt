package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Builds navigation options; when shouldPopUp is false only single-top and restore are applied,
 * leaving the back stack intact.
 */
class NavigateOptionsWithSettingsPopUp(
    private val shouldPopUp: Boolean,
    private val currentRoute: String?,
    private val targetRoute: String,
    private val navController: NavHostController
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Moving from one "settings/" route to another drops the whole settings stack, so
        // sub-screens do not pile up under each other.
        if (shouldPopUp) {
            // Si estamos navegando entre submódulos de Settings, limpiar el stack de Settings
            if (currentRoute?.startsWith("settings/") == true && targetRoute.startsWith("settings/")) {
                // Verificar si "settings" existe como base
                try {
                    // findNode returns null when the graph has no "settings" route; that case
                    // falls back to the start destination instead.
                    val settingsRoute = navController.graph.findNode("settings")
                    if (settingsRoute != null) {
                        // Inclusive removes the "settings" entry itself as well.
                        builder.popUpTo("settings") {
                            inclusive = true
                        }
                    } else {
                        // Si "settings" no existe como base, usar el start destination
                        builder.popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                    }
                } catch (e: Exception) {
                    // Fallback: si falla, usar el start destination
                    builder.popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                }
            } else {
                // Para otras navegaciones, usar el comportamiento normal
                builder.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
            }
        }
        // Both flags apply in every branch, including when no pop is requested.
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
