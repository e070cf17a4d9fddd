/*
 * Registers a filtered snapshot listener on a products collection, writes documents before and
 * after removing it, and checks which results it saw.
 */
package app.sync

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A snapshot listener sees written documents until ListenerRemover detaches it. */
@RunWith(AndroidJUnit4::class)
class ListenerRemoverTest {
    @Test
    fun stopsSnapshotsAfterRemoval() {
        val products = FirebaseFirestore.getInstance().collection("users/u-listen/products")
        val seen = mutableListOf<List<String>>()
        // Only documents with isActive == true match, and the first snapshot is the empty initial
        // result.
        val registration = products.whereEqualTo("isActive", true).addSnapshotListener { value: QuerySnapshot?, _ ->
            seen += value!!.documents.map { it.id }
        }
        products.document("p1").set(mapOf("name" to "Polera", "isActive" to true))
        // Because p2 falls outside the filter, it adds no snapshot.
        products.document("p2").set(mapOf("name" to "Gorro", "isActive" to false))
        ListenerRemover(registration).invoke()
        products.document("p3").set(mapOf("name" to "Bufanda", "isActive" to true))
        // This is read straight after writes that are not awaited, so the expected list assumes
        // the listener ran during set.
        assertEquals(listOf(emptyList(), listOf("p1")), seen)
    }
}
