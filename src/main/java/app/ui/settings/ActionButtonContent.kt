/*
 * Renders a text button whose click handler is a PhotoPickerAction built from the view model, the
 * result launcher and a mode number, and whose content is one of two prebuilt lambdas.
 */
package app.ui.settings

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.currentComposer

class ActionButtonContent(
    private val viewModel: EditProfileViewModel,
    private val actions: ManagedActivityResultLauncher<String, *>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Only kind 0 selects mode 0; every other value, negatives included, falls to else and
            // passes mode 1.
            0 ->
                TextButton(
                    onClick = PhotoPickerAction(viewModel, actions, 0),
                    content = { ComposeSingletons.`menuLambda`.invoke(this, currentComposer, 0) },
                )
            else ->
                TextButton(
                    onClick = PhotoPickerAction(viewModel, actions, 1),
                    content = { ComposeSingletons.`snackbarLambda`.invoke(this, currentComposer, 0) },
                )
        }
    }
}
