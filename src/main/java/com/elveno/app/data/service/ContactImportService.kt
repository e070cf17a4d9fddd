/*
 * Reads phone contacts from the contacts provider, one entry per contact with its first number and
 * first email. It serves them in 1-based pages or as a short starred list. Every page request
 * reads and filters the whole matching set again, then slices it in memory. ContactsPage also
 * exposes 0-based and alternative names for the same values.
 */
package com.elveno.app.data.service

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.elveno.app.domain.model.Customer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/** Un contacto del teléfono con su primer número y correo. */
data class ContactInfo(
    val id: String,
    val name: String,
    val phone: String?,
    val email: String?
)

/** Una página de contactos; currentPage empieza en 1. */
data class ContactsPage(
    val contacts: List<ContactInfo>,
    val currentPage: Int,
    val totalPages: Int,
    val totalCount: Int
) {
    val hasNextPage get() = currentPage < totalPages
    val hasPreviousPage get() = currentPage > 1
    // La pantalla de importación cuenta páginas desde 0
    val page get() = currentPage - 1
    val totalContacts get() = totalCount
    val hasMore get() = hasNextPage
}

/**
 * Lee los contactos con teléfono del proveedor de contactos, por páginas y con búsqueda por nombre.
 * Sin el permiso READ_CONTACTS el proveedor lanza SecurityException.
 */
class ContactImportService(private val context: Context) {

    suspend fun getContactsPaginated(page: Int, pageSize: Int, searchQuery: String?): Result<ContactsPage> =
        withContext(Dispatchers.IO) {
            runCatching {
                val all = readContacts(searchQuery)
                // Page counts round up, with at least one: 0 contacts give 1 page, and 25 contacts
                // with a size of 10 give 3.
                val totalPages = maxOf(1, (all.size + pageSize - 1) / pageSize)
                // Out-of-range pages are clamped, so page 9 of 3 returns the last page and page 0
                // returns the first.
                val current = page.coerceIn(1, totalPages)
                ContactsPage(all.drop((current - 1) * pageSize).take(pageSize), current, totalPages, all.size)
            }
        }

    /** Igual que getContactsPaginated con la página desde 0; los errores se lanzan. */
    suspend fun importContactsPage(page: Int, pageSize: Int, query: String?): ContactsPage =
        getContactsPaginated(page + 1, pageSize, query).getOrThrow()

    /** Contactos favoritos del teléfono, hasta 10. */
    suspend fun getSuggestedContacts(): List<ContactInfo> = withContext(Dispatchers.IO) {
        // STARRED is filtered on phone rows, so starred contacts without a number are left out.
        readContacts(null, "${Phone.STARRED} = 1").take(10)
    }

    fun convertContactsToCustomers(contacts: List<ContactInfo>): List<Customer> = contacts.map {
        // Each conversion makes a fresh random id, so converting the same contact twice gives two
        // separate customers.
        Customer(id = UUID.randomUUID().toString(), name = it.name, phone = it.phone, email = it.email)
    }

    private fun readContacts(query: String?, filter: String? = null): List<ContactInfo> {
        // The caller's filter and the name filter are joined with AND; a blank query adds no
        // condition and no arguments.
        val selection = listOfNotNull(filter, query?.takeIf { it.isNotBlank() }?.let { "${Phone.DISPLAY_NAME} LIKE ?" })
        val args = query?.takeIf { it.isNotBlank() }?.let { arrayOf("%$it%") }
        // LinkedHashMap keeps the provider's name order while dropping repeated contact ids.
        val contacts = LinkedHashMap<String, ContactInfo>()
        context.contentResolver.query(
            Phone.CONTENT_URI, arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER),
            selection.joinToString(" AND ").ifEmpty { null }, args, "${Phone.DISPLAY_NAME} ASC"
        )?.use { c ->
            while (c.moveToNext()) {
                val id = c.getString(0) ?: continue
                // Un contacto con varios números queda con el primero
                if (id !in contacts) contacts[id] = ContactInfo(id, c.getString(1) ?: "", c.getString(2), null)
            }
        }
        // With no contacts, the email query is skipped.
        if (contacts.isEmpty()) return emptyList()
        val emails = HashMap<String, String>()
        // Emails are read for every contact and kept only for ids already listed, the first
        // address winning.
        context.contentResolver.query(
            Email.CONTENT_URI, arrayOf(Email.CONTACT_ID, Email.ADDRESS), null, null, null
        )?.use { c -> while (c.moveToNext()) c.getString(0)?.takeIf { it in contacts }?.let { id -> emails.putIfAbsent(id, c.getString(1)) } }
        return contacts.values.map { it.copy(email = emails[it.id]) }
    }
}
