/*
 * Fills the available space with the slide's gradient and centers the slide's icon over it. The
 * icon is 50 dp and tinted with the theme's onPrimary color.
 */
package app.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.SlideCardContent(slide: OnboardingSlideData) {
    // The background comes after fillMaxSize in the modifier chain, so the gradient covers the
    // whole filled area.
    Box(
        modifier = Modifier.fillMaxSize().background(brush = slide.gradient),
        contentAlignment = Alignment.Center
    ) {
        // The slide title also serves as the icon's content description for accessibility
        // services.
        Icon(
            imageVector = slide.icon,
            contentDescription = slide.title,
            modifier = Modifier.size(50.dp),
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}
