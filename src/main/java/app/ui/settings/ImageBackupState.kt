/*
 * An immutable snapshot of the image-backup screen: connection and operation flags, the signed-in
 * Google account, error text and upload totals.
 */
package app.ui.settings

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

data class ImageBackupState(
    val isConnected: Boolean = false,
    val isConnecting: Boolean = false,
    val isUploading: Boolean = false,
    val isDeleting: Boolean = false,
    val currentAccount: GoogleSignInAccount? = null,
    val userEmail: String? = null,
    val error: String? = null,
    val lastUploadTime: Long? = null,
    val totalImagesBackedUp: Int = 0
)
