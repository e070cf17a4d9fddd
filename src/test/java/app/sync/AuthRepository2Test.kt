/*
 * Walks one account through AuthRepository2: register, a duplicate register, sign-out, a wrong and
 * a right password, and a reset email. Along the way it checks the Firestore profile and the
 * emails the auth instance records.
 */
package app.sync

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.data.repository.RepositoryGraph
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Registration, sign-in and password reset through AuthRepository2 on the Auth and Firestore stand-ins. */
@RunWith(AndroidJUnit4::class)
class AuthRepository2Test {
    private val graph = RepositoryGraph(ApplicationProvider.getApplicationContext())
    private val repository = graph.authRepository

    /**
     * Only the database needs closing, because the graph is built anew for each test.
     */
    @After fun close() = graph.db.close()

    @Test fun registerSignInWrongPasswordAndCollision() = runBlocking {
        // nanoTime makes the address new on each run, so the first register does not collide with
        // an existing account.
        val email = "ana${System.nanoTime()}@tienda.cl"
        val registered = repository.register(email, "clave123", "Ana Pérez", "+56 9 5555 1234", "Tienda Ana").getOrThrow()
        // register leaves the new user signed in, with its id equal to the auth uid.
        assertEquals(graph.auth.currentUser!!.uid, registered.id)
        // The profile lives at users/{uid}.
        val profile = graph.firestore.collection("users").document(registered.id).get().await()
        assertEquals(listOf("Ana Pérez", "Tienda Ana"), listOf(profile.getString("name"), profile.getString("businessName")))
        assertTrue(("verify" to email) in graph.auth.sentEmails)

        // Registering the same email again gives a failed Result carrying the collision exception.
        val collision = repository.register(email, "otra456", "Otra", null, null).exceptionOrNull()
        assertTrue(collision is FirebaseAuthUserCollisionException)

        graph.auth.signOut()
        // After sign-out, the first value of the current-user flow is null.
        assertNull(repository.getCurrentUser().first())
        assertTrue(repository.login(email, "mala").exceptionOrNull() is FirebaseAuthInvalidCredentialsException)

        val user = repository.login(email, "clave123").getOrThrow()
        assertEquals(listOf(registered.id, "Ana Pérez", "Tienda Ana"), listOf(user.id, user.name, user.businessName))
        assertEquals(registered.id, repository.getCurrentUserId().first())
        // login stamps lastLoginAt on the profile.
        assertTrue(graph.firestore.collection("users").document(user.id).get().await().getString("lastLoginAt") != null)

        repository.sendPasswordResetEmail(email).getOrThrow()
        // Reset emails are recorded as reset-and-address pairs, just as verification emails are
        // recorded under verify.
        assertTrue(("reset" to email) in graph.auth.sentEmails)
    }
}
