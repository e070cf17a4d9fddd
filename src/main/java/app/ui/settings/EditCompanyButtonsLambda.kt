package app.ui.settings

import android.Manifest
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.currentComposer

internal class EditCompanyButtonsLambda(
    private val handler: BusinessProfileViewModel,
    private val launcher: ManagedActivityResultLauncher<Any, *>,
    private val kind: Int, // 0: pick an image, otherwise: request the camera permission
) {
    @Composable
    operator fun invoke() {
        // Both branches call resetState before launch, so earlier state is cleared before a new
        // result arrives.
        when (kind) {
            0 -> {
                TextButton(
                    onClick = {
                        handler.resetState()
                        launcher.launch(arrayOf("image/*"))
                    },
                    enabled = true,
                    content = { DialogLambdas.subtitleLambda.invoke(this, currentComposer, 0) }
                )
            }

            else -> {
                TextButton(
                    onClick = {
                        handler.resetState()
                        launcher.launch(Manifest.permission.CAMERA)
                    },
                    enabled = true,
                    content = { DialogLambdas.iconLambda.invoke(this, currentComposer, 0) }
                )
            }
        }
    }
}
