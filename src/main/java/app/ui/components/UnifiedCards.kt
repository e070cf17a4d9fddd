/*
 * Provides two card composables that share Dimens.cardShape, a shadow and the surface container
 * colour, plus an object that exposes the first card by name. UnifiedCard animates its elevation
 * whenever enabled changes. It uses Dimens.cardElevation when enabled and 2 dp when disabled, with
 * a 200 ms tween. UnifiedGradientHeaderCard keeps a fixed elevation and passes its title,
 * subtitle, icon, trailing slot and body to GradientHeaderCardContent. Both cards add a click
 * handler only when onClick is given.
 */
package app.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.CardMotion
import app.ui.theme.Dimens

@Composable
fun UnifiedCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    // This is the animation target. Toggling enabled slides the shadow between the two heights
    // instead of jumping.
    val elevation = if (enabled) Dimens.cardElevation else 2.dp
    val easing = CardMotion.easing
    val animatedElevation by animateDpAsState(
        targetValue = elevation,
        animationSpec = tween(durationMillis = 200),
        label = "cardElevation"
    )
    // The shadow is applied first, and clickable is attached only when onClick is non-null, so
    // cards without a handler get no click behaviour. When enabled is false, the clickable stays
    // attached but ignores taps.
    val cardModifier = modifier
        .shadow(elevation = animatedElevation, shape = Dimens.cardShape)
        .let { m ->
            if (onClick != null) m.then(Modifier.clickable(enabled = enabled) { onClick() })
            else m
        }
    Card(
        modifier = cardModifier,
        shape = Dimens.cardShape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        content = content
    )
}

@Composable
fun UnifiedGradientHeaderCard(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    icon: ImageVector? = null,
    trailingContent: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    // Elevación fija, sin animación.
    val elevation = Dimens.cardElevation
    // This clickable has no enabled flag, so the header card always responds once onClick is
    // given.
    val cardModifier = modifier
        .shadow(elevation = elevation, shape = Dimens.cardShape)
        .let { m ->
            if (onClick != null) m.then(Modifier.clickable { onClick() }) else m
        }
    // The body is wrapped in a lambda so that GradientHeaderCardContent receives the caller's
    // content and trailing slot along with the header values.
    Card(
        modifier = cardModifier,
        shape = Dimens.cardShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        content = { GradientHeaderCardContent(content, trailingContent, icon, title, subtitle) }
    )
}

/** La tarjeta unificada por su nombre de grupo (DispatchComposable, variante 4). */
object UnifiedCards {
    /**
     * onClick is required here, so this path always attaches a clickable. Whether it responds is
     * decided by enabled.
     */
    @Composable
    fun unifiedCard(modifier: Modifier, onClick: () -> Unit, enabled: Boolean, content: @Composable ColumnScope.() -> Unit) =
        UnifiedCard(modifier, onClick, enabled, content)
}
