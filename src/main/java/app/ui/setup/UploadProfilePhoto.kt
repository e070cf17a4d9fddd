/*
 * Uploads the setup state's profile photo, or returns null without uploading when no photo URI is
 * set.
 */
package app.ui.setup

import android.content.Context

suspend fun UploadProfilePhoto(
    viewModel: InitialSetupViewModel,
    context: Context,
    userId: String
) =
    viewModel.mutableState.value.profilePhotoUri?.let { uri ->
        val fileName = "profile_photo_${System.currentTimeMillis()}.jpg"
        // Example: user u1 at time 1000 gives folder users/u1/profile_photo_1000.jpg.
        viewModel.uploadImage(
            context = context,
            imageUri = uri,
            fileName = "profile_photo",
            folder = "users/${userId}/$fileName"
        )
    }
