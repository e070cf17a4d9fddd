/*
 * Builds an empty-state card that slides up and fades in shortly after it first enters
 * composition. It shows an optional emoji, a title, a centred message and an optional outlined
 * action button. The layout is built with UnifiedCard and the cardContentSpacing and
 * cardIconSection helpers. One remembered flag drives both animations: the card starts offset and
 * transparent, and moves to its final place when the flag flips.
 */
package app.ui.components

import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.CardMotion

@Composable
fun UnifiedEmptyState(
    title: String,
    message: String,
    emoji: String = "📦",
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // Estado de animación
    val isVisible = remember { mutableStateOf(false) }

    // Keyed on Unit, so the entrance runs once for each entry into composition. The 100 ms delay
    // lets the hidden starting values draw first, so the change to true animates instead of
    // snapping.
    LaunchedEffect(Unit) {
        kotlinx.coroutines.delay(100)
        isVisible.value = true
    }

    // Animación de slide-in
    val targetOffset = CardMotion.easing
    // This value is applied as the vertical offset, not the horizontal one. The card starts 30 dp
    // below its place and rises to 0 over 500 ms.
    val offsetX by animateDpAsState(targetValue = if (isVisible.value) 0.dp else 30.dp, animationSpec = tween(durationMillis = 500, easing = EaseOutCubic), label = "slideIn")

    // Animación de fade
    val alphaValue by animateFloatAsState(targetValue = if (isVisible.value) 1f else 0f, animationSpec = tween(durationMillis = 800, easing = EaseOutCubic), label = "fadeIn")

    // The fade runs 800 ms and the slide 500 ms, so the card is still partly transparent for 300
    // ms after it stops moving.
    UnifiedCard(
        modifier = modifier
            .fillMaxWidth()
            .offset(x = 0.dp, y = offsetX)
            .alpha(alphaValue)
    ) {
        cardContentSpacing {
            // Passing an empty emoji leaves out the icon section completely.
            if (emoji.isNotEmpty()) {
                cardIconSection {
                    Text(text = emoji, style = MaterialTheme.typography.displayMedium)
                }
            }
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
            // The button shows only when both a label and a callback are given; if only one is
            // given, nothing is drawn. The 4 dp spacer adds an extra gap above the button.
            if (actionLabel != null && onAction != null) {
                Spacer(modifier = Modifier.height(4.dp))
                OutlinedButton(onClick = onAction) {
                    Text(actionLabel)
                }
            }
        }
    }
}
