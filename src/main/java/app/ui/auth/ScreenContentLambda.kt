package app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.components.EmptyState
import app.ui.components.UnifiedCards
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.repository.AuthRepository

/**
 * Each overload wraps its arguments in a composable lambda so they are captured once and the
 * content renders later.
 */
fun __ScreenContentLambda(
    onAction: () -> Unit,
    onSecondary: () -> Unit,
    onTertiary: () -> Unit,
    primary: () -> Unit,
    secondary: () -> Unit,
    modifier: Modifier,
    repository: AuthRepository,
): @Composable () -> Unit = {
    LoginScreen(
        onAction = onAction,
        onSecondary = onSecondary,
        onTertiary = onTertiary,
        primary = primary,
        secondary = secondary,
        modifier = modifier,
        repository = repository,
    )
}

/**
 * Renders one sale row; currency and date arrive as already formatted strings and pass through
 * unchanged.
 */
fun __ScreenContentLambda(
    sale: Sale,
    currency: String,
    onAction: () -> Unit,
    onSecondary: () -> Unit,
    onTertiary: () -> Unit,
    date: String,
    modifier: Modifier,
): @Composable () -> Unit = {
    EmptyState.saleRow(
        sale = sale,
        currency = currency,
        onAction = onAction,
        onSecondary = onSecondary,
        onTertiary = onTertiary,
        date = date,
        modifier = modifier,
    )
}

/**
 * Both actions are nullable, so the header card may be shown with neither button present; onAction
 * becomes the card's onClick.
 */
fun __ScreenContentLambda(
    title: String,
    subtitle: String,
    modifier: Modifier,
    onAction: () -> Unit,
    headerIcon: ImageVector,
    primaryAction: Function3<Any?, Any?, Any?, Unit>?,
    secondaryAction: Function3<Any?, Any?, Any?, Unit>?,
): @Composable () -> Unit = {
    UnifiedCards.unifiedGradientHeaderCard(
        title = title,
        subtitle = subtitle,
        modifier = modifier,
        onClick = onAction,
        headerIcon = headerIcon,
        primaryAction = primaryAction,
        secondaryAction = secondaryAction,
    )
}
