/*
 * Checks that the splash session flag and the data restoration follow the auth state of a shared
 * RepositoryGraph, first with nobody signed in and then after registering a new user. Each view
 * model is built fresh after the state changes, and its flow is awaited until it reaches a decided
 * value.
 */
package app.ui.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.data.repository.RepositoryGraph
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

/** Splash session check and the data restoration after signing in. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class SessionViewModelsTest {
    /**
     * Built from the application context for each test instance; its database is closed after each
     * test.
     */
    private val graph = RepositoryGraph(ApplicationProvider.getApplicationContext<Context>())

    /**
     * Makes viewModelScope work run eagerly on the calling thread, so each view model starts
     * collecting as soon as it is built; close undoes this.
     */
    init { Dispatchers.setMain(UnconfinedTestDispatcher()) }

    @After fun close() { graph.db.close(); Dispatchers.resetMain() }

    /**
     * Takes the first emission that matches predicate, and fails with a timeout after 20 seconds
     * instead of hanging.
     */
    private suspend fun <T> Flow<T>.awaitFor(predicate: (T) -> Boolean) = withTimeout(20_000) { first(predicate) }

    @Test fun sessionAndRestorationFollowTheSignedInUser() = runBlocking {
        // A null flag means the check has not finished, so the wait skips it and takes the first
        // true or false.
        assertEquals(false, SessionViewModel2(graph.authRepository).isLoggedIn.awaitFor { it != null })
        // With no signed-in user, the restoration still completes, but it completes with an error.
        assertTrue(DataRestorationViewModel(graph.cloudSync, graph.authRepository).state.awaitFor { it.isComplete }.hasError)

        // The nanoTime suffix gives each run a fresh email, so the registration never meets an
        // account left by an earlier run.
        graph.authRepository.register("hugo${System.nanoTime()}@correo.cl", "secreto1", "Hugo", null, null).getOrThrow()
        assertEquals(true, SessionViewModel2(graph.authRepository).isLoggedIn.awaitFor { it != null })
        val restored = DataRestorationViewModel(graph.cloudSync, graph.authRepository).state.awaitFor { it.isComplete }
        assertEquals(false, restored.hasError)
        assertEquals(100, restored.progress)
    }
}
