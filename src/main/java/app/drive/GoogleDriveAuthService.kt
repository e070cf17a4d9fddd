/*
 * Keeps the app's Google Drive connection. At construction it reuses any account already signed
 * in, and after the account picker returns it connects the chosen account. Connecting publishes
 * the account and a signed-in flag on two StateFlows, then builds a Drive client whose credential
 * uses that account's name and the same Drive file scope requested at sign-in. Callers launch
 * signInIntent, pass the result to handleSignInResult, and read driveService, which stays null
 * until a client is built.
 */
package app.drive

import android.content.Context
import android.content.Intent

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

import com.google.api.services.drive.Drive
import com.elveno.app.BuildConfig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GoogleDriveAuthService(private val context: Context) {

    /**
     * Set to true on each connect and never set back to false within this class.
     */
    private val signedInState = MutableStateFlow(false)
    val signedInFlow: StateFlow<Boolean> = signedInState.asStateFlow()

    private val accountState = MutableStateFlow<GoogleSignInAccount?>(null)
    val accountFlow: StateFlow<GoogleSignInAccount?> = accountState.asStateFlow()

    /**
     * This scope must match the one the credential asks for in connect, or Drive calls would need
     * consent the user never gave.
     */
    private val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
        .build()

    private val signInClient = GoogleSignIn.getClient(context, signInOptions)

    var driveService: Drive? = null
        private set

    /**
     * driveService must stay declared above this block, because a field initializer placed after
     * it would run after connect and reset the client to null.
     */
    init {
        val lastAccount = GoogleSignIn.getLastSignedInAccount(context)
        if (lastAccount != null) connect(lastAccount)
    }

    /** El selector de cuentas de Google con el permiso de Drive. */
    val signInIntent: Intent get() = signInClient.signInIntent

    /** La cuenta elegida en el selector queda conectada; si se canceló, nada cambia. */
    fun handleSignInResult(data: Intent?) {
        // takeIf drops a failed task, so its result, which would throw, is never read.
        GoogleSignIn.getSignedInAccountFromIntent(data).takeIf { it.isSuccessful }?.result?.let { connect(it) }
    }

    private fun connect(lastAccount: GoogleSignInAccount) {
        // Both flows change before the client is built, so signedInFlow can read true while
        // driveService is null.
        accountState.value = lastAccount
        signedInState.value = true
        try {
            val credential = GoogleAccountCredential.usingOAuth2(
                context,
                listOf("https://www.googleapis.com/auth/drive.file")
            )
            // The account name may be null here; it is passed through unchanged.
            credential.setSelectedAccountName(lastAccount.account?.name)

            val builder = Drive.Builder(
                NetHttpTransport(),
                GsonFactory(),
                credential
            )
            builder.setApplicationName("ElveNo")
            // The Drive API root is a build setting (see BuildConfig.DRIVE_URL).
            builder.setRootUrl(BuildConfig.DRIVE_URL)
            driveService = builder.build()

        } catch (e: Exception) {
            e.message
            // Any failure while building leaves driveService null but keeps the signed-in flows as
            // they were set above.
            driveService = null
        }
    }
}
