/*
 * Shows a pale green circle that pops in when visible becomes true, then reveals a checkmark
 * inside it and reports completion. A LaunchedEffect keyed on visible times the sequence by
 * setting the remembered showCheckmark flag. Two nested AnimatedVisibility blocks animate
 * separately: the outer circle follows visible and the inner icon follows showCheckmark.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Muestra una animación de éxito
 */
@Composable
fun SuccessAnimation(
    visible: Boolean,
    modifier: Modifier = Modifier,
    onComplete: () -> Unit = {}
) {
    // This is remembered so the checkmark stays visible across recompositions after the delay. It
    // is reset to false when visible goes false, so the next show plays the reveal again.
    var showCheckmark by remember { mutableStateOf(false) }
    
    // A change in visible cancels any running sequence and starts a new one. So onComplete fires
    // only if visible stays true for the full 1100 ms (300 + 800).
    LaunchedEffect(visible) {
        if (visible) {
            // The 300 ms wait matches the circle's 300 ms fade-in, so the icon starts once the
            // circle is fully opaque.
            delay(300)
            showCheckmark = true
            delay(800)
            // This runs 800 ms after the checkmark starts to appear, and only once for each time
            // visible becomes true.
            onComplete()
        } else {
            showCheckmark = false
        }
    }
    
    // The circle springs in from scale 0 with a medium bounce. When visible turns false, it
    // shrinks and fades out over 200 ms.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = scaleIn(
            initialScale = 0f,
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessLow
            )
        ) + fadeIn(animationSpec = tween(300)),
        exit = scaleOut(
            targetScale = 0f,
            animationSpec = tween(200)
        ) + fadeOut(animationSpec = tween(200))
    ) {
        Surface(
            modifier = Modifier
                .size(120.dp)
                .shadow(16.dp, shape = CircleShape),
            shape = CircleShape,
            color = Color(0xFF4CAF50).copy(alpha = 0.15f),
            tonalElevation = 0.dp
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // No exit is given, so the library's default exit runs when showCheckmark goes
                // false.
                AnimatedVisibility(
                    visible = showCheckmark,
                    enter = scaleIn(
                        initialScale = 0f,
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioLowBouncy,
                            stiffness = Spring.StiffnessLow
                        )
                    ) + fadeIn(animationSpec = tween(200))
                ) {
                    Icon(
                        imageVector = Icons.Filled.CheckCircle,
                        contentDescription = "Éxito",
                        modifier = Modifier.size(72.dp),
                        tint = Color(0xFF4CAF50)
                    )
                }
            }
        }
    }
}
