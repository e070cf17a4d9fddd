/*
 * Shows a centered, scrollable welcome column with the app icon and name, a card filled by
 * WelcomeCardContent, and two full-width buttons. The screen holds no state. Its only outputs are
 * the two navigation callbacks, which each button reaches through an ActionLambda. Spacing and
 * padding come from Dimens, so changes there also move this layout.
 */
package app.ui.welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.preferences.ActionLambda
import app.ui.auth.WelcomeCardContent
import app.ui.theme.Dimens
import app.ui.theme.UnifiedButton
import app.ui.theme.UnifiedOutlinedButton
import com.elveno.app.R

/**
 * Bienvenida tras el onboarding: presenta la app y lleva a crear una cuenta o a iniciar sesión.
 */
@Composable
fun WelcomeScreen(onNavigateToRegister: () -> Unit, onNavigateToLogin: () -> Unit, modifier: Modifier = Modifier) {
    // Scroll is applied before padding, so the screen-edge inset scrolls along with the content.
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Dimens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing, Alignment.CenterVertically)
    ) {
        // The tint recolors the whole drawable with the theme's primary color instead of keeping
        // the drawable's own colors.
        Icon(
            painter = painterResource(R.drawable.icon_elveno),
            contentDescription = "ElveNo",
            modifier = Modifier.size(72.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Text("ElveNo", style = MaterialTheme.typography.headlineLarge, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
        Card(modifier = Modifier.fillMaxWidth()) { WelcomeCardContent() }
        // Las acciones 1 y 2 registran el botón pulsado antes de navegar
        UnifiedButton("Crear cuenta gratis", { ActionLambda(1, onNavigateToRegister)() }, Modifier.fillMaxWidth())
        // As with the first button, a new ActionLambda is built and invoked on every click. The
        // login callback therefore runs through it rather than being called directly.
        UnifiedOutlinedButton("Ya tengo cuenta", { ActionLambda(2, onNavigateToLogin)() }, Modifier.fillMaxWidth())
    }
}
