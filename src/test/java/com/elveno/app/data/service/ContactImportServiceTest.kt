/*
 * Seeds a contacts provider with five phone contacts, one of them starred, plus a second phone and
 * an email for Ana. It then drives ContactImportService through paging, name search, suggestions
 * and conversion to customers. The provider keeps every row in one in-memory SQLite table and
 * answers phone or email queries by filtering on mimetype, so the service reads the data through
 * the same URIs as the system contacts.
 */
package com.elveno.app.data.service

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Contacts read page by page from rows a contacts provider holds; the provider is a small SQLite one. */
@RunWith(AndroidJUnit4::class)
class ContactImportServiceTest {
    /** The data table of the contacts provider: phones and emails are rows of one table by mimetype. */
    class ContactsProvider : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) opens a database held only in memory, so each provider
         * instance starts empty.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE data (contact_id TEXT, display_name TEXT, data1 TEXT, mimetype TEXT, starred INTEGER DEFAULT 0)")
        }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? = db.insert("data", null, values).let { Uri.withAppendedPath(uri, "$it") }
        /**
         * The mimetype filter goes before the caller's selection and its value before the caller's
         * args, so the placeholders still line up. A URI ending in "phones" selects phone rows;
         * any other URI selects email rows.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            db.query("data", projection?.let { arrayOf(*it) }, listOfNotNull("mimetype = ?", selection).joinToString(" AND "),
                arrayOf(if (uri.lastPathSegment == "phones") Phone.CONTENT_ITEM_TYPE else Email.CONTENT_ITEM_TYPE) + (args ?: emptyArray()),
                null, null, sort)
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    @Test fun pagesSearchSuggestionsAndCustomers() = runBlocking {
        Robolectric.setupContentProvider(ContactsProvider::class.java, ContactsContract.AUTHORITY)
        val resolver = ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
        fun row(id: Int, name: String, data: String, type: String, starred: Int = 0) = resolver.insert(ContactsContract.Data.CONTENT_URI,
            ContentValues().apply { put("contact_id", "$id"); put("display_name", name); put("data1", data); put("mimetype", type); put("starred", starred) })
        // Contact ids 0 to 4 get phones "+56 9 0000" to "+56 9 0004", and only Diego (index 3) is
        // starred.
        listOf("Ana", "Bruno", "Carla", "Diego", "Elena").forEachIndexed { i, name -> row(i, name, "+56 9 000$i", Phone.CONTENT_ITEM_TYPE, if (i == 3) 1 else 0) }
        // A second phone for Ana: the count below stays at 5, and her first phone is the one
        // reported.
        row(0, "Ana", "+56 9 9999", Phone.CONTENT_ITEM_TYPE)
        row(0, "Ana", "ana@correo.cl", Email.CONTENT_ITEM_TYPE)
        val service = ContactImportService(ApplicationProvider.getApplicationContext())

        val first = service.getContactsPaginated(1, 2, null).getOrThrow()
        assertEquals(listOf("Ana", "Bruno"), first.contacts.map { it.name })
        assertEquals(ContactInfo("0", "Ana", "+56 9 0000", "ana@correo.cl"), first.contacts[0])
        // Five contacts at two per page give ceil(5 / 2) = 3 pages, and page 1 is the first.
        assertEquals(3, first.totalPages); assertEquals(5, first.totalCount); assertTrue(first.hasNextPage); assertFalse(first.hasPreviousPage)
        // Page 2 of size 2 here yields only Elena, the fifth of the five contacts.
        assertEquals(listOf("Elena"), service.importContactsPage(2, 2, null).contacts.map { it.name })
        assertEquals(listOf("Carla"), service.getContactsPaginated(1, 10, "arl").getOrThrow().contacts.map { it.name })
        // Only the starred contact is suggested.
        assertEquals(listOf("Diego"), service.getSuggestedContacts().map { it.name })

        val customers = service.convertContactsToCustomers(first.contacts)
        // Ana's email comes from her separate email row; Bruno has no email row, so his email is
        // null.
        assertEquals(listOf("Ana" to "ana@correo.cl", "Bruno" to null), customers.map { it.name to it.email })
        assertTrue(customers.all { it.id.isNotBlank() })
    }
}
