/*
 * Substitutes the system contacts provider with an in-memory SQLite table set and pages through it
 * with ContactImportViewModel. With 52 phone rows, the first page holds 50 and the second holds 2.
 * A search then narrows the list to the one starred contact, whose e-mail comes from the separate
 * emails table, and importing it creates a customer carrying that e-mail.
 */
package app.ui.customers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.await
import com.elveno.app.data.service.ContactImportService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The phone's contacts as rows the test inserts (phones and e-mails of the contacts provider). */
class PhoneContactsProvider : ContentProvider() {
    /**
     * create(null) gives an in-memory database. The columns mirror the contact data columns: data1
     * holds the number or the e-mail, and starred is 0 or 1.
     */
    val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE phones (contact_id TEXT, display_name TEXT, data1 TEXT, starred INTEGER DEFAULT 0)")
        execSQL("CREATE TABLE emails (contact_id TEXT, data1 TEXT)")
    }
    override fun onCreate() = true
    /**
     * The table is chosen by the URI's last segment. The standard phone and e-mail data URIs end
     * in "phones" and "emails", and projection, selection and sort pass through unchanged.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        db.query(uri.lastPathSegment!!, projection, selection, args, null, null, sort)
    /**
     * Writes are ignored. Rows only ever come from execSQL on db.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** Contact import: pages of 50, search, selection and import as customers. */
@RunWith(AndroidJUnit4::class)
class ContactImportViewModelTest {
    private val g = BizGraph()

    @After fun close() = g.close()

    @Test fun pageSearchSelectAndImport() = runBlocking {
        val contacts = Robolectric.setupContentProvider(PhoneContactsProvider::class.java, ContactsContract.AUTHORITY)
        (1..51).forEach { contacts.db.execSQL("INSERT INTO phones VALUES ('$it', 'Contacto ${"%02d".format(it)}', '+5691111$it', 0)") }
        // A starred contact, with an e-mail linked by the same contact_id.
        contacts.db.execSQL("INSERT INTO phones VALUES ('99', 'Ana Pérez', '+56922222', 1)")
        contacts.db.execSQL("INSERT INTO emails VALUES ('99', 'ana@correo.cl')")
        val vm = g.vm(ContactImportViewModel(ContactImportService(g.context), g.customers))

        vm.importContacts()
        // 51 numbered rows plus this one make 52, and the first page takes 50.
        assertEquals(50, vm.uiState.await { !it.isLoading && it.contacts.isNotEmpty() }.contacts.size)
        vm.loadNextPage()
        // Page 2 holds the remaining 52 − 50 = 2.
        assertEquals(2, vm.uiState.await { it.currentPage == 2 && !it.isLoading }.contacts.size)
        vm.loadPrevPage()
        vm.uiState.await { it.currentPage == 1 && !it.isLoading }

        // Only one row matches the query, so the search result is that single contact.
        vm.search("Ana")
        val ana = vm.uiState.await { !it.isLoading && it.contacts.size == 1 }.contacts.single()
        vm.toggleContactSelection(ana)
        vm.importSelectedContacts()
        assertEquals(1, vm.uiState.await { it.showSuccessDialog }.importedCount)
        // The imported customer gets the e-mail joined from the emails table.
        assertEquals("ana@correo.cl", g.customers.getAllCustomers().first().single().email)
    }
}
