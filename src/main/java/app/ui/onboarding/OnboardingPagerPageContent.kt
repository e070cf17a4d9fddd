/*
 * Renders the pager page at the given index as a full-size slide, taking its data from slides at
 * that index.
 */
package app.ui.onboarding

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PagerScope.OnboardingPagerPageContent(index: Int) {
    OnboardingSlide(
        slide = slides[index],
        modifier = Modifier.fillMaxSize()
    )
}
