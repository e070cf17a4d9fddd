/*
 * Shows a slide's title as centered bold text in the theme's primary color, using the
 * headlineLarge style.
 */
package app.ui.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
fun AnimatedVisibilityScope.SlideTitleContent(slide: OnboardingSlideData) {
    // The fontWeight and color given here take precedence over the headlineLarge style's own
    // values.
    Text(
        text = slide.title,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.headlineLarge
    )
}
