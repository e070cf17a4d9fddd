/*
 * Starts MainActivity under the app's own Application class and goes through the onboarding to the
 * login form, as a user would. It then checks the wrong-password error, the empty-email check in
 * the reset step, and the reset email itself. The account is created and signed out before launch,
 * so the app starts at onboarding with an existing account to fail against.
 */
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

/** Login errors and the password reset from the app's start, as a user does: ElveNoApplication, the Hilt graph, MainActivity and the stand-ins. */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class, qualifiers = "w360dp-h800dp-xhdpi")
class SignInStartTest {
    /**
     * An empty rule, because ActivityScenario launches the activity itself.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val auth = FirebaseAuth.getInstance()

    private fun text(value: String) = rule.onNodeWithText(value)

    // The repositories answer on other threads: let time pass and advance the frame clock
    private fun shows(value: String) {
        // Up to 400 rounds; each sleeps 50 ms, drains the main looper and advances the frame clock
        // 100 ms before checking again.
        repeat(400) {
            if (rule.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100)
        }
        throw AssertionError("no aparece: $value")
    }

    @Test fun wrongPasswordEmptyEmailAndReset() {
        val email = "ana${System.nanoTime()}@tienda.cl"
        auth.createUserWithEmailAndPassword(email, "secreto1")
        auth.signOut()
        ActivityScenario.launch(MainActivity::class.java).use {
            shows("Controla tu inventario")
            text("Siguiente").performClick()
            text("Siguiente").performClick()
            text("Comenzar").performClick()
            shows("Ya tengo cuenta")
            text("Ya tengo cuenta").performClick()
            text("Email").performTextInput(email)
            text("Contraseña").performTextInput("otraClave")
            // Two nodes carry this text; the second one is clicked to submit the form.
            rule.onAllNodesWithText("Iniciar sesión")[1].performClick()
            shows("Error al iniciar sesión:")
            text("¿Olvidaste tu contraseña?").performScrollTo().performClick()
            // Sent with the email field still empty, so the validation message appears.
            text("Enviar enlace").performClick()
            shows("Ingresa tu email")
            text("Email").performTextInput(email)
            text("Enviar enlace").performClick()
            shows("Te enviamos un correo para restablecer tu contraseña")
            // The reset must have been recorded as a pair of kind and address for this email.
            assertTrue(auth.sentEmails.contains("reset" to email))
        }
    }
}
