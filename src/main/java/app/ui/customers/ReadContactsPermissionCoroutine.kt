package app.ui.customers

import android.content.Context
import android.content.pm.PackageManager

suspend fun readContactsPermission(
    context: Context,
    contactImportViewModel: ContactImportViewModel,
    launcher: c.m_2
) {
    val permission = android.Manifest.permission.READ_CONTACTS
    
    when {
        // With permission already granted, import starts directly; otherwise the launcher asks the
        // user, and the import must follow from its result.
        h0.h_2.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> {
            // Permission already granted, import contacts automatically
            contactImportViewModel.importContacts()
        }
        else -> {
            // Request permission automatically
            launcher.a(permission)
        }
    }
}
