/*
 * Checks FcmTokenManager against Firestore. updateToken adds the token and its update time to an
 * existing user document and creates nothing for an absent one. Without Google's servers,
 * saveToken returns null and writes nothing.
 */
package app.limits

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The FCM token goes into users/{uid} in Firestore. */
@RunWith(AndroidJUnit4::class)
class FcmTokenManagerTest {
    private val firestore = FirebaseFirestore.getInstance()
    private val manager = FcmTokenManager(firestore)

    @Test
    fun updateTokenKeepsTheUserDocumentAndSkipsMissingOnes() = runBlocking {
        val user = firestore.collection("users").document("u-update")
        // The seeded name field shows that the update merges into the document instead of
        // replacing it.
        user.set(mapOf("name" to "Ana")).await()
        manager.updateToken("u-update", "token-1")
        val data = user.get().await().data!!
        assertEquals("Ana", data["name"])
        assertEquals("token-1", data["fcmToken"])
        assertTrue(data["fcmTokenUpdatedAt"] is Timestamp)

        manager.updateToken("u-missing", "token-2")
        assertFalse(firestore.collection("users").document("u-missing").get().await().exists())
    }

    @Test
    fun saveTokenWithoutGoogleServersWritesNothing() = runBlocking {
        // Initialising the default FirebaseApp lets saveToken run, and the test expects null back.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        assertNull(manager.saveToken("u-offline"))
        assertFalse(firestore.collection("users").document("u-offline").get().await().exists())
    }
}
