/*
 * Shows a settings list entry that tracks a save flow through four State values and a
 * SettingsActions. Each value is read during composition, so any change recomposes the entry.
 * While loading, it shows a progress bar and a message. Once a status text exists, it shows that
 * text followed by one of two sets of buttons. With a photo URI, the buttons open it through
 * ClickHandler or reset the fields. Without a URI, a single button saves the result.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.ClickHandler
import androidx.compose.runtime.currentComposer

/**
 * Elemento de la lista de ajustes con progreso, mensaje de estado y acciones sobre el archivo resultante.
 */
class SettingsUploadItem(
    private val isLoading: State<Boolean>,
    private val message: State<String>,
    private val statusText: State<String?>,
    private val photoUri: State<Uri?>,
    private val context: Context,
    private val actions: SettingsActions
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The loading block and the status block are independent. When isLoading is true and
        // statusText is set, both appear, with the progress bar first.
        if (isLoading.value) {
            // No progress value is passed, so the bar shows activity without showing a fraction
            // done.
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.height(8.dp))
            Text(text = message.value, color = MaterialTheme.colorScheme.primary)
        }
        // While statusText is null, nothing below is drawn, even if photoUri already holds a
        // value.
        statusText.value?.let { txt ->
            Spacer(Modifier.height(8.dp))
            Text(text = txt, color = MaterialTheme.colorScheme.primary)
            // The let block ends with Row, which returns Unit rather than null. The run branch
            // therefore runs only when photoUri is null.
            photoUri.value?.let { uri ->
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                    // Each click builds a new ClickHandler from 19, the context and this URI, then
                    // invokes it right away. The label comes from a shared lambda in MiscLambdas.
                    Button(
                        onClick = { ClickHandler(19, context, uri)() },
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                        content = { MiscLambdas.welcomeLambda.invoke(this, currentComposer, 0) }
                    )
                    OutlinedButton(
                        onClick = { actions.resetFields() },
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.primary),
                        content = { MiscLambdas.loginLambda.invoke(this, currentComposer, 0) }
                    )
                }
            } ?: run {
                Spacer(Modifier.height(8.dp))
                // This is the only action offered when there is a status but no URI. It calls
                // actions.saveResultToFirestore().
                OutlinedButton(
                    onClick = { actions.saveResultToFirestore() },
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.primary),
                    content = { MiscLambdas.signupLambda.invoke(this, currentComposer, 0) }
                )
            }
        }
    }
}
