/*
 * Shows a loading indicator and calls onContinue once, as soon as the screen first enters
 * composition.
 */
package app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.ui.components.LoadingIndicator

@Composable
fun AfterRegisterScreen(
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    LaunchedEffect(Unit) {
        onContinue()
    }
    LoadingIndicator(
        message = "Preparando tu cuenta...",
        modifier = modifier
    )
}
