package app.drive

import android.content.Context
import android.net.Uri

import app.database.FilterChipUpdate

import app.driveapi.DriveClient
import app.driveapi.DriveGetRequest
import app.driveapi.DrivePermissionRequest
import app.driveapi.DriveUploadRequest

import app.drivemodel.DriveFile
import app.drivemodel.DriveFileList
import app.drivemodel.DrivePermission

import app.upload.MediaUploader

import androidx.compose.ui.platform.h_2

import app.compose.ComposeHelpers

import kotlin.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoogleDriveUploader(
    private val context: Context,
    private val authService: GoogleDriveAuthService
) {

    /**
     * Returns a public view link on success. Every error, including a missing Drive connection or
     * an unreadable URI, becomes Result.failure instead of being thrown.
     */
    suspend fun uploadImage(uri: Uri, customerId: String, customerName: String): Result<String> =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val service = authService.driveService
                    ?: return@withContext Result.failure(Exception("Google Drive no conectado"))

                val imagesFolderId =
                    h_2.B(
                        DriveGetRequest(
                            service,
                            "GET",
                            "files",
                            null,
                            DriveFileList::class.java
                        ).execute()
                    ) as String

                val inputStream = context.contentResolver.openInputStream(uri)
                    ?: return@withContext Result.failure(Exception("No se pudo abrir la imagen"))

                val fileMetadata = DriveFile().apply {
                    // Spaces become underscores, so "Ana Perez" with id "42" gives
                    // "Ana_Perez_42.jpg".
                    name = "${customerName.replace(" ", "_")}_${customerId}.jpg"
                    parents = listOf(imagesFolderId)
                }

                val mediaContent = FilterChipUpdate(inputStream, "image/jpeg")

                val request = DriveUploadRequest(
                    service,
                    "POST",
                    "/upload/${service.servicePath}files",
                    fileMetadata,
                    DriveFile::class.java
                )

                // El subidor multimedia usa el transporte e inicializador de la petición
                val initRequest = request
                    .client.requestFactory
                    .run {
                        // The uploader reuses the client's transport and initializer, so uploads
                        // get the same HTTP setup and credentials as other requests.
                        MediaUploader(mediaContent, this.transport, this.initializer)
                    }

                request.uploader = initRequest

                val method = request.requestMethod
                // A media upload can only start with POST, PUT or PATCH. The method must pass this
                // check before it is used as the initiation method.
                ComposeHelpers.checkArgument(
                    method == "POST" || method == "PUT" || method == "PATCH"
                )

                initRequest.initiationMethod = method

                // The request headers are copied to the upload's initiation only when some are
                // set.
                if (request.requestHeaders != null) {
                    request.uploader.initiationHeaders = request.requestHeaders
                }

                val returnedFileObj =
                    request.execute() as DriveFile

                inputStream.close()
                val fileId = returnedFileObj.name
                returnedFileObj.size()

                val link = makePublicLink(service, fileId)

                Result.success(link)

            } catch (e: Exception) {
                e.message
                Result.failure(e)
            }
        }

    /**
     * Grants read access to anyone with the link. Without this permission, the returned URL would
     * not load for other users.
     */
    private fun makePublicLink(service: DriveClient, fileId: String): String {
        val permission = DrivePermission().apply {
            type = "anyone"
            role = "reader"
        }

        val request = DrivePermissionRequest(
            service,
            "POST",
            "files/{fileId}/permissions",
            permission,
            DrivePermission::class.java
        )

        // fileId is checked before the request runs, because the path template needs it.
        ComposeHelpers.checkNotNull(
            fileId,
            "Required parameter fileId must be specified."
        )

        request.checkRequiredParameter(permission, "content")
        request.checkRequiredParameter(permission.role, "Permission.getRole()")

        request.checkRequiredParameter(permission, "content")
        request.checkRequiredParameter(permission.type, "Permission.getType()")

        request.execute()

        // The returned link points to the export=view endpoint for the file, not to its Drive
        // page.
        return "https://drive.google.com/uc?export=view&id=$fileId"
    }
}
