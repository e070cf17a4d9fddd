package app.navigation

import androidx.navigation.NavHostController

/**
 * Acción que navega a la ruta "collections".
 */
fun navigateToCollectionsAction(navController: NavHostController): () -> Unit = {
    navController.navigate("collections")
}
