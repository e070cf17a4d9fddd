/*
 * Shows the brand splash while two values load, then navigates once both are known. Login state
 * comes from SessionViewModel2 and the onboarding flag from UiPreferencesStore. Each starts as
 * null, and the effect returns early until neither is null. After a one-second pause, a signed-in
 * user goes through MainActivity.navigateAfterAuth; anyone else goes to the welcome or onboarding
 * route with NavOptionsLambda.popUpOption8.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.navigation2.NavOptionsLambda
import app.ui.auth.AuthViewModel
import app.ui.auth.SessionViewModel2
import com.elveno.app.MainActivity
import com.elveno.app.R
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

/**
 * Splash: la marca mientras SessionViewModel2 revisa la sesión. Con sesión sigue la navegación
 * común tras autenticarse; sin ella va al onboarding la primera vez y a la bienvenida después.
 */
@Composable
fun SplashScreen(navController: NavHostController, viewModel: SessionViewModel2 = hiltViewModel()) {
    // The context must be a MainActivity, since the cast throws otherwise; both navigateAfterAuth
    // and the store take it.
    val activity = LocalContext.current as MainActivity
    val authViewModel: AuthViewModel = hiltViewModel()
    // remember keeps a single store across recompositions.
    val store = remember { UiPreferencesStore(activity) }
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    // El primer indicador del almacén "settings" dice si el onboarding ya se vio
    val onboardingDone by remember { store.dataStore.data.map { it[UiPreferencesStore.flagKey1] ?: false } }.collectAsState(null)
    // Keyed on both values, so the effect restarts, and its delay starts over, whenever either one
    // changes.
    LaunchedEffect(isLoggedIn, onboardingDone) {
        val loggedIn = isLoggedIn ?: return@LaunchedEffect
        val seen = onboardingDone ?: return@LaunchedEffect
        // La marca queda a la vista un segundo antes de seguir
        delay(1000)
        if (loggedIn) {
            MainActivity.navigateAfterAuth(activity, authViewModel, store, navController, "splash")
        } else {
            // When seen is true the route is welcome; when it is false the route is onboarding.
            navController.navigate(if (seen) "welcome" else "onboarding", NavOptionsLambda.popUpOption8)
        }
    }
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        Icon(painterResource(R.drawable.icon_elveno), "ElveNo", Modifier.size(96.dp), MaterialTheme.colorScheme.primary)
        Text("ElveNo", style = MaterialTheme.typography.headlineLarge, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
        Text("Tu negocio en orden", style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
        CircularProgressIndicator(Modifier.padding(top = 24.dp).size(32.dp))
    }
}
