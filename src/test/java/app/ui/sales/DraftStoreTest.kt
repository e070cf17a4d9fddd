/*
 * Checks that DraftStore persists an unfinished sale beyond the instance that saved it and that
 * the dismiss action clears it. A second DraftStore on the same context stands in for a new
 * screen, and DismissDraftAction returns a function that is then invoked.
 */
package app.ui.sales

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.domain.model.SaleItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** An unfinished sale is kept as a JSON draft, restored by a new screen, and dismissed. */
@RunWith(AndroidJUnit4::class)
class DraftStoreTest {
    @Test
    fun draftIsSavedRestoredAndDismissed() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val items = listOf(SaleItem("p1", "Pan", 3, 1.5), SaleItem("p2", "Leche", 1, 2.0))
        val store = DraftStore(context)
        // Saving an empty list with no customer leaves no draft behind.
        store.saveDraft(emptyList(), null)
        assertFalse(store.hasDraft())
        store.saveDraft(items, "c1")

        // A new instance sees the draft, so the draft is kept in storage rather than in the
        // object.
        val again = DraftStore(context)
        assertTrue(again.hasDraft())
        assertEquals(items, again.loadItems())
        assertEquals("c1", again.loadCustomerId())
        // 3 × 1.5 plus 1 × 2.0 gives the total of 6.5.
        assertEquals(6.5, again.currentDraft()!!.total, 0.0)

        val dialog = mutableStateOf(true)
        // The action closes the dialog state and removes the stored draft.
        DismissDraftAction(again, dialog, 0)()
        assertFalse(dialog.value)
        assertNull(again.currentDraft())
    }
}
