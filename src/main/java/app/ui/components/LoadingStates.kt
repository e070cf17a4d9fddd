/*
 * Loading placeholders: a spinner with an optional message, or pulsing skeleton lines. Every
 * skeleton variant ends in LoadingLine, which runs its own infinite alpha animation; the others
 * only choose the width, the height and a start delay.
 */
package app.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Indicador de carga; con count > 0 muestra esa cantidad de filas esqueleto en vez del círculo. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, message: String? = null, count: Int = 0) {
    // A positive count switches to skeleton rows and ignores message; zero or less falls through
    // to the spinner.
    if (count > 0) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each row is full width and 72 dp tall. Row i starts its pulse i×100 ms later, so
            // three rows start at 0, 100 and 200 ms and the pulse ripples downward.
            repeat(count) { LoadingLine(1f, 72.dp, delayMillis = it * 100) }
        }
        return
    }
    Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator()
        if (message != null) {
            // The spacer exists only when there is a message, so a spinner on its own stays
            // exactly centred.
            Spacer(Modifier.height(12.dp))
            Text(message, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** Círculo de carga de size dp. */
@Composable
fun LoadingIndicator(size: Int, modifier: Modifier = Modifier) = CircularProgressIndicator(modifier.size(size.dp))

/** Línea esqueleto que late mientras carga; delayMillis desfasa el latido entre líneas. */
@Composable
fun LoadingLine(widthFraction: Float, height: Dp, modifier: Modifier = Modifier, delayMillis: Int = 0) {
    // Alpha moves from 0.1 to 0.25 over 800 ms and then reverses, making a 1.6 s full cycle;
    // StartOffset delays the start by delayMillis.
    val alpha by rememberInfiniteTransition(label = "skeleton").animateFloat(
        initialValue = 0.1f,
        targetValue = 0.25f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse, StartOffset(delayMillis)),
        label = "skeletonAlpha"
    )
    // Clipping comes before background, so the tinted fill gets the 4 dp rounded corners;
    // widthFraction is a share of the available width.
    Box(
        modifier.fillMaxWidth(widthFraction).height(height).clip(RoundedCornerShape(4.dp))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = alpha))
    )
}

/**
 * This and SkeletonLine are shortcuts to LoadingLine that take the height as a plain Int of dp.
 */
@Composable
fun LoadingIndicatorBar(widthFraction: Float, height: Int) = LoadingLine(widthFraction, height.dp)

@Composable
fun SkeletonLine(widthFraction: Float, height: Int) = LoadingLine(widthFraction, height.dp)

/** Línea esqueleto de una lista: weight es la fracción de ancho e index desfasa su latido. */
@Composable
fun IndexedLoadingIndicator(modifier: Modifier, index: Int, weight: Float) =
    LoadingLine(weight, 16.dp, modifier, delayMillis = index * 100)
