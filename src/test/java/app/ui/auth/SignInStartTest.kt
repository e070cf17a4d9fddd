package app.ui.auth

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.elveno.app.ElveNoApplication
import com.elveno.app.HostRunner
import com.elveno.app.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Sign-in from the app's start, as a user does: ElveNoApplication, the Hilt graph, MainActivity and the stand-ins. */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class, qualifiers = "w360dp-h800dp-xhdpi")
class SignInStartTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val auth = FirebaseAuth.getInstance()

    private fun text(value: String) = rule.onNodeWithText(value)

    // The repositories answer on other threads: let time pass and advance the frame clock
    private fun shows(value: String) {
        repeat(400) {
            if (rule.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100)
        }
        throw AssertionError("no aparece: $value")
    }

    @Test fun registerVerifyReachTheSetupThenWrongPasswordAndReset() {
        val email = "ana${System.nanoTime()}@tienda.cl"
        ActivityScenario.launch(MainActivity::class.java).use {
            shows("Controla tu inventario")
            text("Siguiente").performClick()
            text("Siguiente").performClick()
            text("Comenzar").performClick()
            text("Crear cuenta gratis").performClick()
            text("Nombre completo").performTextInput("Ana")
            text("Email").performTextInput(email)
            text("Contraseña").performTextInput("secreto1")
            text("Confirmar contraseña").performTextInput("secreto1")
            text("Crear cuenta gratis").performScrollTo().performClick()
            shows("Verifica tu correo")
            assertTrue(auth.sentEmails.contains("verify" to email))
            text("Ya verifiqué mi correo").performClick()
            shows("Tu correo aún no ha sido verificado")
            auth.confirmEmail(email)
            text("Ya verifiqué mi correo").performClick()
            shows("Configuremos tu negocio")
        }
        // Sin sesión, la siguiente partida lleva a la bienvenida
        auth.signOut()
        ActivityScenario.launch(MainActivity::class.java).use {
            shows("Ya tengo cuenta")
            text("Ya tengo cuenta").performClick()
            text("Email").performTextInput(email)
            text("Contraseña").performTextInput("otraClave")
            rule.onAllNodesWithText("Iniciar sesión")[1].performClick()
            shows("Error al iniciar sesión:")
            text("¿Olvidaste tu contraseña?").performScrollTo().performClick()
            text("Enviar enlace").performClick()
            shows("Ingresa tu email")
            text("Email").performTextInput(email)
            text("Enviar enlace").performClick()
            shows("Te enviamos un correo para restablecer tu contraseña")
            assertTrue(auth.sentEmails.contains("reset" to email))
        }
    }
}
