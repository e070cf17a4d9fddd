/*
 * Three overloads each bind the given values and callbacks into a parameterless composable lambda,
 * so callers can hand the content around and render it later. They differ only in what they
 * render: the login screen, a single sale card, or a gradient header card. Each lambda passes its
 * arguments straight through without transforming them.
 */
package app.ui.auth

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.components.UnifiedGradientHeaderCard
import app.ui.sales.SaleCard
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.repository.AuthRepository

/**
 * The three callbacks map in order onto LoginScreen's back, forgot-password and register
 * navigation, and the modifier passes through unchanged.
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
    // La pantalla toma su AuthViewModel (que guarda el repositorio); primary/secondary no tienen lugar en ella
    LoginScreen(
        onBack = onAction,
        onNavigateToForgotPassword = onSecondary,
        onNavigateToRegister = onTertiary,
        modifier = modifier,
    )
}

/**
 * Renders one sale row; the number and customer name (currency/date slots) arrive as already
 * formatted strings and pass through unchanged.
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
    SaleCard(
        sale = sale,
        number = currency,
        customerName = date,
        onClick = onAction,
        onEdit = onSecondary,
        onDelete = onTertiary,
    )
}

/**
 * Null actions are replaced by empty composables, so the header card always gets both slots:
 * primaryAction fills the row-scoped trailing slot and secondaryAction the column-scoped body.
 */
fun __ScreenContentLambda(
    title: String,
    subtitle: String,
    modifier: Modifier,
    onAction: () -> Unit,
    headerIcon: ImageVector,
    primaryAction: (@Composable RowScope.() -> Unit)?,
    secondaryAction: (@Composable ColumnScope.() -> Unit)?,
): @Composable () -> Unit = {
    UnifiedGradientHeaderCard(
        title = title,
        subtitle = subtitle,
        modifier = modifier,
        onClick = onAction,
        icon = headerIcon,
        trailingContent = primaryAction ?: {},
        content = secondaryAction ?: {},
    )
}
