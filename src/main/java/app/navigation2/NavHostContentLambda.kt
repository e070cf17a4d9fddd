/*
 * Chooses between two auth screens by variant. Variant 0 shows NavHostScaffold content with an
 * empty callback and navigation to forgot-password and register. Any other variant shows
 * ForgotPasswordScreen with a way back to login.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.ui.auth.EmptyUnitLambda
import app.ui.auth.ForgotPasswordScreen
import app.ui.auth.NavHostScaffold

internal class NavHostContentLambda(
    val navController: NavHostController,
    val variant: Int
) {
    @Composable
    operator fun invoke() {
        when (variant) {
      0 -> NavHostScaffold.Content(
            NavDestinationBuilder(navController, 5),
            EmptyUnitLambda,
            NavigateForgotPassword(navController),
            NavigateRegister(navController)
        )
            else -> ForgotPasswordScreen(
                NavDestinationBuilder(navController, 6),
                NavDestinationBuilder(navController, 7),
                LoginNavigateLambda(navController)
            )
        }
    }
}
