/*
 * Uploads the setup state's business logo, or returns null without uploading when no logo URI is
 * set.
 */
package app.ui.setup

import android.content.Context

suspend fun UploadBusinessLogo(
    viewModel: InitialSetupViewModel,
    context: Context,
    userId: String
) =
    viewModel.mutableState.value.businessLogoUri?.let { uri ->
        val fileName = "business_logo_${System.currentTimeMillis()}.jpg"
        // The timestamped name goes into folder, not fileName.
        viewModel.uploadImage(
            context = context,
            imageUri = uri,
            fileName = "business_logo",
            folder = "users/$userId/$fileName"
        )
    }
