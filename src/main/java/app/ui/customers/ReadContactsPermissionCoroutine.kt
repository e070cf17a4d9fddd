/*
 * Starts a contact import at once when READ_CONTACTS is already granted. Otherwise it asks for the
 * permission through the given launcher, and nothing is imported here.
 */
package app.ui.customers

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

suspend fun readContactsPermission(
    context: Context,
    contactImportViewModel: ContactImportViewModel,
    launcher: ActivityResultLauncher<String>
) {
    val permission = android.Manifest.permission.READ_CONTACTS
    
    when {
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> {
            // Permission already granted, import contacts automatically
            contactImportViewModel.importContacts()
        }
        else -> {
            // Request permission automatically
            launcher.launch(permission)
        }
    }
}
