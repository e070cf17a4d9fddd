/*
 * Drives AuthViewModel over a RepositoryGraph through registration, a duplicate registration, a
 * wrong and a right email login, a password reset and a null Google result. The outcomes are read
 * from uiState and isAuthenticated.
 */
package app.ui.auth

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import com.elveno.app.data.repository.RepositoryGraph
import com.elveno.app.data.service.DataSyncManager
import com.elveno.app.data.service.GoogleSignInService
import com.elveno.app.data.service.LoginTrackingService
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Register, log in with email (wrong and right password), password reset and a failed Google sign-in. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class AuthViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = RepositoryGraph(context)

    init {
        FirebaseApp.initializeApp(context)
        // An unconfined test dispatcher as Main runs viewModelScope work at once on the calling
        // thread, up to its first suspension.
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    /**
     * Main is reset so that later tests don't inherit this dispatcher.
     */
    @After fun close() { graph.db.close(); Dispatchers.resetMain() }

    /**
     * Suspends until a value passes predicate, and throws TimeoutCancellationException after 20 s.
     */
    private suspend fun <T> Flow<T>.awaitFor(predicate: (T) -> Boolean) = withTimeout(20_000) { first(predicate) }

    /**
     * Returns the message of the first settled error state, meaning one that is not loading and
     * has errorMessage set.
     */
    private suspend fun AuthViewModel.failure() = uiState.awaitFor { !it.isLoading && it.errorMessage != null }.errorMessage!!

    @Test fun registerThenLogInWithEmail() = runBlocking {
        val viewModel = AuthViewModel(graph.authRepository, GoogleSignInService(context), LoginTrackingService(context),
            AnalyticsHelper(), CrashlyticsHelper(), DataSyncManager(graph.cloudSync, graph.authRepository))
        val email = "ines${System.nanoTime()}@correo.cl"
        // createFieldUpdater returns a setter that applies the given copy to the state, using the
        // value passed in.
        viewModel.createFieldUpdater { s, v -> s.copy(name = v) }("Inés")
        viewModel.createFieldUpdater { s, v -> s.copy(email = v) }(email)
        // The same value goes into both fields, so the confirmation matches.
        viewModel.createFieldUpdater { s, v -> s.copy(password = v, confirmPassword = v) }("secreto1")
        assertTrue(viewModel.uiState.value.canSubmit())
        // With the form filled, submit registers the account, and the test waits for
        // isAuthenticated to turn true.
        viewModel.submit()
        viewModel.isAuthenticated.awaitFor { it }

        graph.auth.signOut()
        // Submitting the same form again after sign-out runs into the existing email.
        viewModel.submit()
        assertEquals("Ya existe una cuenta con este correo. Usa Iniciar sesión o recupera tu contraseña.", viewModel.failure())
        viewModel.createFieldUpdater { s, v -> s.copy(password = v) }("otraClave")
        viewModel.loginWithEmail()
        assertTrue(viewModel.failure().startsWith("Error al iniciar sesión:"))
        // A failed login leaves isAuthenticated false.
        assertEquals(false, viewModel.isAuthenticated.value)

        viewModel.createFieldUpdater { s, v -> s.copy(password = v) }("secreto1")
        viewModel.loginWithEmail()
        viewModel.isAuthenticated.awaitFor { it }
        // A fresh LoginTrackingService on the same context reads 1 after the register and both
        // logins, so the count outlives the instance.
        assertEquals(1, LoginTrackingService(context).getLoginCount())

        // PasswordResetCoroutine serves as the launched block, and its success is seen through
        // successMessage.
        viewModel.viewModelScope.launch(block = PasswordResetCoroutine(viewModel, email, null))
        viewModel.uiState.awaitFor { it.successMessage != null }
        assertTrue(graph.auth.sentEmails.contains("reset" to email))

        // A null sign-in result ends in the Google error.
        viewModel.handleGoogleSignInResult(null)
        assertTrue(viewModel.failure().startsWith("Error al iniciar sesión con Google"))
    }
}
