/*
 * Hosts the whole app. onCreate installs the Compose root, and both the launching intent and any
 * later one are checked for a notification extra. A limit notification sets openUsageLimits, which
 * is Compose state, so the UI reacts to the change. The companion's navigateAfterAuth decides
 * where a user goes after authentication. It performs that navigation on the main thread and pops
 * the calling route from the back stack.
 */
package com.elveno.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import app.navigation2.AppRootLambda
import app.navigation2.HiltMainActivity
import app.navigation2.NavOptionsLambda
import app.navigation2.UserIdLoader
import app.sync.CloudSyncRepository
import app.ui.auth.AuthViewModel
import com.elveno.app.domain.repository.CustomCategoryRepository
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * La única actividad: Hilt le inyecta los dos repositorios antes de onCreate y toda la interfaz es
 * Compose (AppRootLambda dentro del tema de la app).
 */
class MainActivity : HiltMainActivity() {
    /**
     * Because these are lateinit, reading either repository before injection has filled it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customCategoryRepository: CustomCategoryRepository
    lateinit var cloudSyncRepository: CloudSyncRepository
    /** Abierta desde el aviso de límite: MainScreen lleva a los límites de uso y lo apaga. */
    var openUsageLimits by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logNotification(intent)
        setContent { AppRootLambda(this, 1).invoke() }
    }

    /**
     * Intents delivered to the already running activity arrive here rather than in onCreate, so
     * they get the same notification check.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logNotification(intent)
    }

    // LimitNotifier abre la app con el tipo de aviso y el límite alcanzado
    private fun logNotification(intent: Intent?) {
        // Intents without a notificationType extra stop here. Other types are only printed, and
        // nothing in this class sets openUsageLimits back to false.
        val type = intent?.getStringExtra("notificationType") ?: return
        println("🔔 MainActivity abierta desde una notificación: $type ${intent.getStringExtra("limitType").orEmpty()}")
        if (type == "limit") openUsageLimits = true
    }

    companion object {
        /**
         * Lleva al usuario a su pantalla tras autenticarse, o al abrir con sesión, y quita [from] de
         * la pila: sin sesión, a la bienvenida; con el correo sin verificar, a verificarlo; un usuario ya conocido en este equipo, al inicio;
         * al terminar la configuración inicial o la restauración de sus datos se le da por conocido; tras iniciar sesión se
         * restauran sus datos, y tras registrarse (o entrar con una cuenta nueva de Google) configura su negocio.
         */
        @JvmStatic
        suspend fun navigateAfterAuth(
            activity: MainActivity, authViewModel: AuthViewModel, store: UiPreferencesStore,
            navController: NavHostController, from: String
        ) {
            val user = authViewModel.currentUser.value
            // The branches are checked in order, so a user already stored on this device goes to
            // main whatever from is. For a verified but unknown user, from "login" with
            // isNewAccount false leads to data_restoration, while any other unmatched from falls
            // through to initial_setup.
            val next = when {
                user == null -> "welcome"
                !user.isEmailVerified -> "email_verification"
                store.userExists(user.id).first() -> "main"
                from == "initial_setup" || from == "data_restoration" -> "main".also { UserIdLoader(authViewModel, store) }
                from == "login" && !authViewModel.isNewAccount -> "data_restoration"
                else -> "initial_setup"
            }
            println("🔍 DEBUG MainActivity: $from -> $next")
            // Callers resume on whatever thread their flows emit from; the controller wants the main one
            withContext(Dispatchers.Main.immediate) { navController.navigate(next) { popUpTo(from, NavOptionsLambda.popUpOption7) } }
        }
    }
}
