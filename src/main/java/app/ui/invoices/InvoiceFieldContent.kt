/*
 * Forwards its title, subtitle, enabled flag, click handler and content unchanged to
 * TemplatePreviewCard.
 */
package app.ui.invoices

import androidx.compose.runtime.Composable

@Composable
fun InvoiceFieldContent(title: String,
    subtitle: String,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit) {
    TemplatePreviewCard(
        title = title, subtitle = subtitle,
        enabled = enabled,
        onClick = onClick,
        content = content
    )
}
