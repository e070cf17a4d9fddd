package app.drive

import android.content.Context

import app.auth.AccountCredential
import app.network.InvoiceListFooter

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

import app.driveapi.DriveClient
import app.driveapi.DriveClientBuilder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GoogleDriveAuthService(context: Context) {

    private val signedInState = MutableStateFlow(false)
    val signedInFlow: StateFlow<Boolean> = signedInState.asStateFlow()

    private val accountState = MutableStateFlow<GoogleSignInAccount?>(null)
    val accountFlow: StateFlow<GoogleSignInAccount?> = accountState.asStateFlow()

    private val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
        .build()

    private val signInClient = GoogleSignIn.getClient(context, signInOptions)

    var driveService: DriveClient? = null
        private set

    /**
     * This restores a previous sign-in without showing any UI.
     */
    init {
        val lastAccount = GoogleSignIn.getLastSignedInAccount(context)
        if (lastAccount != null) {
            accountState.value = lastAccount
            // The account counts as signed in even if building the Drive client below fails. In
            // that case driveService stays null.
            signedInState.value = true
            try {
                // The drive.file scope here must match the one requested in signInOptions, or the
                // credential asks for access the user never granted.
                val credential = AccountCredential.usingScopes(
                    context,
                    listOf("https://www.googleapis.com/auth/drive.file")
                )
                // The Drive client acts as the account that last signed in.
                credential.accountName = lastAccount.account?.name

                val builder = DriveClientBuilder(
                    InvoiceListFooter(),
                    credential
                )
                builder.applicationName = "ElveNo"
                driveService = DriveClient(builder)

            } catch (e: Exception) {
                e.message
                driveService = null
            }
        }
    }
}
