package app.ui.setup

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.Contacts.DISPLAY_NAME as NAME
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lee los contactos con teléfono o email (ordenados por nombre), avanza progress de 0 a 1 y al
 * terminar deja la lista en contactsState y abre el selector; sin permiso lo marca como no otorgado.
 */
@Suppress("UNCHECKED_CAST")
suspend fun LoadContactsAction(
    context: Context,
    progress: MutableState<Float>,
    contactsState: MutableState<*>,
    showSelector: MutableState<*>,
    contactsGranted: MutableState<Boolean>
) {
    try {
        val byName = LinkedHashMap<String, Contact>()
        withContext(Dispatchers.IO) {
            val resolver = context.contentResolver
            resolver.query(Phone.CONTENT_URI, arrayOf(NAME, Phone.NUMBER), null, null, "$NAME ASC")?.use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(0) ?: continue
                    if (name !in byName) byName[name] = Contact(name, c.getString(1), null)
                    progress.value = 0.5f * (c.position + 1) / c.count
                }
            }
            resolver.query(Email.CONTENT_URI, arrayOf(NAME, Email.ADDRESS), null, null, "$NAME ASC")?.use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(0) ?: continue
                    val known = byName[name]
                    byName[name] = known?.copy(email = known.email ?: c.getString(1)) ?: Contact(name, null, c.getString(1))
                    progress.value = 0.5f + 0.5f * (c.position + 1) / c.count
                }
            }
        }
        progress.value = 1f
        println("🔍 DEBUG InitialSetupScreen: ${byName.size} contactos leídos")
        (contactsState as MutableState<List<Contact>>).value = byName.values.sortedBy { it.name.lowercase() }
        (showSelector as MutableState<Boolean>).value = true
    } catch (e: SecurityException) {
        println("❌ DEBUG InitialSetupScreen: Sin permiso para leer contactos: ${e.message}")
        contactsGranted.value = false
    }
}
