package app.ui.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * Una página: tarjeta con el icono, y título y texto que aparecen poco después.
 */
@Composable
fun OnboardingSlide(slide: OnboardingSlideData, modifier: Modifier = Modifier) {
    val visible = remember(slide) { mutableStateOf(false) }
    LaunchedEffect(slide) { enableStateAfterDelay(visible) }
    Column(
        modifier.padding(Dimens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing, Alignment.CenterVertically)
    ) {
        Card(Modifier.size(140.dp), shape = CircleShape) { SlideCardContent(slide) }
        AnimatedVisibility(visible.value, enter = fadeIn()) { SlideTitleContent(slide) }
        AnimatedVisibility(visible.value, enter = fadeIn()) { SlideBodyContent(slide) }
    }
}
