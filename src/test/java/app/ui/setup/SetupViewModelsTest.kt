/*
 * Tests the setup view models on a fresh RepositoryGraph and the app's UiPreferencesStore: email
 * verification before and after confirmation, the first-categories step that needs five names, and
 * the setup wizard that saves the business profile and customers. Main is swapped for an
 * unconfined dispatcher so that view model work runs immediately. Every outcome is awaited on a
 * state flow with a timeout that reports the last value seen.
 */
package app.ui.setup

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.data.repository.CustomCategoryRepositoryImpl
import com.elveno.app.data.repository.RepositoryGraph
import com.elveno.app.data.service.ImageService
import com.elveno.app.domain.model.Customer
import com.google.firebase.storage.FirebaseStorage
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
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

/** Email verification, first categories and the initial setup wizard, on the repositories as the graph builds them. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class SetupViewModelsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = RepositoryGraph(context)
    private val prefs = UiPreferencesStore(context)

    init { Dispatchers.setMain(UnconfinedTestDispatcher()) }

    /**
     * Closes this test's database and restores the Main dispatcher swapped in init.
     */
    @After fun close() { graph.db.close(); Dispatchers.resetMain() }

    /**
     * Each emission is stored in last before it is tested, so a timeout fails with an
     * AssertionError showing the final state instead of a bare timeout exception.
     */
    private suspend fun <T> Flow<T>.awaitFor(predicate: (T) -> Boolean): T { var last: T? = null; try { return withTimeout(20_000) { first { last = it; predicate(it) } } } catch (e: Exception) { throw AssertionError("última: $last", e) } }

    private suspend fun register(name: String) = graph.authRepository
        .register("${name.lowercase()}${System.nanoTime()}@correo.cl", "secreto1", name, null, null).getOrThrow()

    @Test fun emailIsVerifiedOnlyAfterConfirmation() = runBlocking {
        val user = register("Ana")
        val viewModel = SetupViewModel(graph.authRepository, prefs)
        viewModel.checkVerification()
        // Before confirmation, the check has to end with isChecking false and the not-verified
        // message.
        assertEquals("Tu correo aún no ha sido verificado", viewModel.uiState.awaitFor { !it.isChecking && it.message.isNotEmpty() }.message)
        viewModel.sendVerificationEmail()
        assertTrue(viewModel.uiState.awaitFor { !it.isSending && it.message.isNotEmpty() }.message.startsWith("Te enviamos"))

        // confirmEmail on the graph's auth marks that address as verified, so the second check
        // reports isVerified.
        graph.auth.confirmEmail(user.email)
        viewModel.checkVerification()
        assertTrue(viewModel.uiState.awaitFor { !it.isChecking && it.message.isNotEmpty() }.isVerified)
    }

    @Test fun firstCategoriesNeedFiveThenAreSaved() = runBlocking {
        val user = register("Bea")
        val categories = CustomCategoryRepositoryImpl(graph.db.customCategoryDao())
        val viewModel = InitialSetupViewModel2(categories, prefs, graph.authRepository)
        // The input mixes commas and newlines and repeats Ropa as ropa, which gives at most four
        // names, so the step is refused with the five-category message.
        viewModel.updateCategoriesInput("Ropa, Calzado\nAccesorios, ropa")
        // StepCompleteCallback is called with 0 here and with 1 below. The saved categories are
        // checked after the first call and the flagKey2 preference after the second.
        StepCompleteCallback(viewModel, {}, 0)()
        assertEquals("Necesitas al menos 5 categorías para continuar.", viewModel.uiState.value.errorMessage)

        viewModel.updateCategoriesInput("Ropa, Calzado, Accesorios, Hogar, Juguetes")
        StepCompleteCallback(viewModel, {}, 0)()
        viewModel.uiState.awaitFor { it.isCompleted }
        // Five distinct names must now be stored as active categories for this user's id.
        assertEquals(5, categories.getActiveCategoriesByUser(user.id).first().size)

        var done = false
        StepCompleteCallback(viewModel, { done = true }, 1)()
        // onComplete runs once the flag is written (DataStore 1.1 may hand a read that overlaps a write the old file)
        withTimeout(20_000) { while (!done) kotlinx.coroutines.delay(10) }
        // The flag is read straight from DataStore, not through the view model.
        assertEquals(true, prefs.dataStore.data.first()[UiPreferencesStore.flagKey2])
    }

    @Test fun wizardSavesProfileCompanyAndCustomers() = runBlocking {
        val images = ImageService(FirebaseStorage.getInstance())
        // This view model is built before the test registers anyone, and completeSetup on it is
        // expected to end with hasError.
        val signedOut = InitialSetupViewModel(prefs, graph.authRepository, graph.customers, images)
        signedOut.completeSetup(context)
        assertTrue(signedOut.uiState.awaitFor { !it.isLoading }.hasError)

        val user = register("Carla")
        val viewModel = InitialSetupViewModel(prefs, graph.authRepository, graph.customers, images)
        // Edits start only after the state carries the registered user's name.
        viewModel.mutableState.awaitFor { it.userName == "Carla" }
        viewModel.setBusinessName("Almacén Carla")
        viewModel.updateBusinessPhone("+56 9 1234 5678")
        val luis = Customer(name = "Luis")
        // Five additions, with the same Luis object twice, leave only Luis, Marta and Pedro: the
        // duplicate is dropped and the list stops at three.
        listOf(luis, luis, Customer(name = "Marta"), Customer(name = "Pedro"), Customer(name = "Sofía")).forEach { viewModel.addCustomer(it) }
        assertEquals(listOf("Luis", "Marta", "Pedro"), viewModel.uiState.value.customers.map { it.name })

        viewModel.completeSetup(context)
        assertTrue(viewModel.uiState.awaitFor { it.isSetupCompleted || it.hasError }.isSetupCompleted)
        assertEquals(SetupStatus.COMPLETE, viewModel.currentStep.value)
        assertEquals("Almacén Carla", graph.authRepository.currentUser.value?.businessName)
        assertEquals(3, graph.customers.getAllCustomers().first().size)
        // After completion, the preference store must know this user's id.
        assertTrue(prefs.userExists(user.id).first())
    }
}
