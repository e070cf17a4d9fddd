/*
 * Shows a slide's description as centered body text in the theme's onSurfaceVariant color, with a
 * 22 sp line height.
 */
package app.ui.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun AnimatedVisibilityScope.SlideBodyContent(slide: OnboardingSlideData) {
    // The explicit lineHeight and color take precedence over the values in the bodyMedium style.
    Text(
        text = slide.description,
        textAlign = TextAlign.Center,
        lineHeight = 22.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}
