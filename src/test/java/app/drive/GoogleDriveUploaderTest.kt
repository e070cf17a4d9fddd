/*
 * Runs GoogleDriveUploader under Robolectric against a local Drive server. A shadow replaces
 * GoogleAuthUtil.getToken so the signed-in account receives a token. The account is registered in
 * the shadow AccountManager and saved as the default Google sign-in. DriveServerStandIn is given a
 * folder on disk and the port of BuildConfig.DRIVE_URL, and the test reads that folder to check
 * file bytes, metadata and the sharing permission.
 */
package app.drive

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.BuildConfig
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.URI

/** Respaldo de imágenes en Drive: la imagen elegida llega a la carpeta de Drive y se comparte por enlace. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [GoogleDriveUploaderTest.TokenStandIn::class], instrumentedPackages = ["com.google.android.gms.auth.GoogleAuthUtil"])
class GoogleDriveUploaderTest {
    /** Google's token service is not here: the signed-in account gets a token from the run. */
    @Implements(GoogleAuthUtil::class)
    class TokenStandIn {
        companion object {
            @JvmStatic @Implementation
            fun getToken(context: Context, accountName: String, scope: String) = "token-$accountName"
        }
    }

    @Test
    fun uploadImageStoresTheImageInTheDriveFolderAndSharesIt() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Four known bytes let the check below compare the stored Drive file byte for byte.
        val photo = File(context.cacheDir, "foto.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val uri = Uri.fromFile(photo)
        val account = Account("ana@example.com", "com.google")
        shadowOf(AccountManager.get(context)).addAccount(account)
        // The assertion on signedInFlow just below relies on this saved default account.
        Storage.getInstance(context).saveDefaultGoogleSignInAccount(GoogleSignInAccount.fromAccount(account), GoogleSignInOptions.DEFAULT_SIGN_IN)
        val folder = File(context.filesDir, "drive").apply { mkdirs() }
        val server = DriveServerStandIn(folder, URI(BuildConfig.DRIVE_URL).port)
        try {
            val auth = GoogleDriveAuthService(context)
            assertTrue(auth.signedInFlow.value)
            // The Drive holds another file and no folder yet: the first upload makes the app's folder, the next one finds it
            auth.driveService!!.files().create(com.google.api.services.drive.model.File().setName("notas.txt")).execute()
            GoogleDriveUploader(context, auth).uploadImage(uri, "41", "Taza").getOrThrow()
            // The metadata file 00000002.json, written after notas.txt, must describe a folder
            // named ElveNo.
            val images = JsonParser.parseString(File(folder, "00000002.json").readText()).asJsonObject
            assertEquals("ElveNo" to "application/vnd.google-apps.folder", images["name"].asString to images["mimeType"].asString)

            // The second upload must reuse that folder rather than create another, since the new
            // file's first parent must equal the folder id read above. The expected name built
            // from "Ana Perez" and "42" is Ana_Perez_42.jpg.
            val link = GoogleDriveUploader(context, auth).uploadImage(uri, "42", "Ana Perez").getOrThrow()
            val id = link.substringAfter("id=")
            assertEquals("https://drive.google.com/uc?export=view&id=$id", link)
            assertEquals(listOf<Byte>(1, 2, 3, 4), File(folder, id).readBytes().toList())
            val meta = JsonParser.parseString(File(folder, "$id.json").readText()).asJsonObject
            assertEquals("Ana_Perez_42.jpg", meta["name"].asString)
            assertEquals(images["id"].asString, meta["parents"].asJsonArray[0].asString)
            // The link is usable by others only if the file was granted an anyone/reader
            // permission, which the server writes to the permissions file.
            val grant = JsonParser.parseString(File(folder, "$id.permissions.json").readText()).asJsonArray[0].asJsonObject
            assertEquals("anyone" to "reader", grant["type"].asString to grant["role"].asString)
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop()
        }
    }
}
