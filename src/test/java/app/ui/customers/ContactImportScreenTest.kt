/*
 * Runs the contact import screen against PhoneContactsProvider, registered under the system
 * contacts authority with two phone rows. The test grants the contacts permission, selects both
 * contacts, imports them and confirms the success dialog. It then checks that the completion
 * callback ran and that both contacts were stored as customers with their phone numbers.
 */
package app.ui.customers

import android.Manifest
import android.app.Application
import android.provider.ContactsContract
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.await
import com.elveno.app.data.service.ContactImportService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Importing two phone contacts as customers on the screen. */
@RunWith(AndroidJUnit4::class)
class ContactImportScreenTest {
    @get:Rule val rule = createComposeRule()
    private val g = BizGraph(unconfinedMain = false)

    @After fun close() = g.close()

    @Test fun selectTwoContactsAndImportThem() {
        // Grants READ_CONTACTS on the Robolectric application so that the contact queries are
        // allowed.
        shadowOf(g.context as Application).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Queries for the contacts authority are routed to this provider's in-memory tables.
        val contacts = Robolectric.setupContentProvider(PhoneContactsProvider::class.java, ContactsContract.AUTHORITY)
        contacts.db.execSQL("INSERT INTO phones VALUES ('1', 'Ana Pérez', '+56911111', 0), ('2', 'Luis Soto', '+56922222', 0)")
        val vm = g.vm(ContactImportViewModel(ContactImportService(g.context), g.customers))
        var done = false
        rule.setContent { ContactImportScreen(onBack = {}, onImportComplete = { done = true }, viewModel = vm) }
        // Contacts load asynchronously, so the test waits for the last row to appear.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Luis Soto")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Ana Pérez").performClick()
        rule.onNodeWithText("Luis Soto").performClick()
        rule.onNodeWithText("2 contactos seleccionados").assertExists()
        rule.onNodeWithText("Importar Seleccionados").performClick()
        // The dialog's accept button appears only after the import completes.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Aceptar")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Aceptar").performClick()
        assertEquals(true, done)
        // Compared as a set because the stored order is not fixed. The await lets both inserts
        // land first.
        assertEquals(setOf("Ana Pérez" to "+56911111", "Luis Soto" to "+56922222"), g.customers.getAllCustomers().await { it.size == 2 }.map { it.name to it.phone }.toSet())
    }
}
