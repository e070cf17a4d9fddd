/*
 * Uploads a product image from a content Uri to the connected Drive account and returns a link
 * that anyone can view. uploadImage runs on the IO dispatcher and takes the client from
 * GoogleDriveAuthService. It finds or creates an "ElveNo" folder, streams the image into a new
 * JPEG file there, and then makePublicLink grants public read access and builds the view URL from
 * the file id. Exceptions thrown along the way are caught and returned as Result.failure, so
 * callers check the Result instead of catching.
 */
package app.drive

import android.content.Context
import android.net.Uri

import com.google.api.client.http.InputStreamContent

import com.google.api.services.drive.Drive

import com.google.api.services.drive.model.File as DriveFile
import com.google.api.services.drive.model.Permission as DrivePermission

import com.google.api.client.util.Preconditions

import kotlin.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoogleDriveUploader(
    private val context: Context,
    private val authService: GoogleDriveAuthService
) {

    /**
     * On success the Result holds the public view link of the new file.
     */
    suspend fun uploadImage(uri: Uri, productId: String, productName: String): Result<String> =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // A null client means no account has connected, or building the client failed.
                val service = authService.driveService
                    ?: return@withContext Result.failure(Exception("Google Drive no conectado"))

                // The app's "ElveNo" folder, made on the first upload
                val folderType = "application/vnd.google-apps.folder"
                // If several folders share the name, firstOrNull takes one of them; if there is
                // none, the new folder is created without a parent, at the Drive root.
                val imagesFolderId =
                    service.files().list().setQ("name = 'ElveNo' and mimeType = '$folderType' and trashed = false").execute().files.firstOrNull()?.id
                        ?: service.files().create(DriveFile().setName("ElveNo").setMimeType(folderType)).execute().id

                // A null stream becomes a failure here, while a provider that throws instead is
                // handled by the catch below.
                val inputStream = context.contentResolver.openInputStream(uri)
                    ?: return@withContext Result.failure(Exception("No se pudo abrir la imagen"))

                val fileMetadata = DriveFile().apply {
                    // Spaces become underscores, so "Taza Grande" with id "42" gives
                    // "Taza_Grande_42.jpg".
                    setName("${productName.replace(" ", "_")}_${productId}.jpg")
                    setParents(listOf(imagesFolderId))
                }

                // The content type is always image/jpeg, matching the .jpg name, whatever the real
                // image format is.
                val mediaContent = InputStreamContent("image/jpeg", inputStream)

                val request = service.files().create(fileMetadata, mediaContent)

                // El subidor multimedia usa el transporte e inicializador de la petición
                // The uploader reuses the client's transport and initializer, so uploads
                // get the same HTTP setup and credentials as other requests.
                val initRequest = request.mediaHttpUploader

                val method = request.requestMethod
                // For files().create this is POST; any other method throws
                // IllegalArgumentException, which the catch turns into a failure.
                Preconditions.checkArgument(
                    method == "POST" || method == "PUT" || method == "PATCH"
                )

                // Copying the method and headers makes the upload's first request match the one
                // built above.
                initRequest.setInitiationRequestMethod(method)

                if (request.requestHeaders != null) {
                    request.mediaHttpUploader.setInitiationHeaders(request.requestHeaders)
                }

                val returnedFileObj =
                    request.execute() as DriveFile

                // The stream is closed only after execute has finished sending it.
                inputStream.close()
                val fileId = returnedFileObj.id
                returnedFileObj.getSize()

                // The file is already stored at this point, so a failure granting access still
                // returns a failure while the upload remains.
                val link = makePublicLink(service, fileId)

                Result.success(link)

            } catch (e: Exception) {
                e.message
                Result.failure(e)
            }
        }

    /**
     * Adds an anyone/reader permission to the file and returns a view URL built only from fileId,
     * not from the permission response.
     */
    private fun makePublicLink(service: Drive, fileId: String): String {
        val permission = DrivePermission().apply {
            setType("anyone")
            setRole("reader")
        }

        // fileId, the role and the type are checked before the request runs.
        val request = service.permissions().create(fileId, permission)

        request.execute()

        return "https://drive.google.com/uc?export=view&id=$fileId"
    }
}
