/*
 * Wraps caller-supplied column content in a Column padded by Dimens.cardPadding. Children are
 * stacked from the top and aligned to the start edge, so every card that uses it gets the same
 * inset layout.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

@Suppress("ktlint:standard:function-naming")
class UnifiedCardContentLambda(
    @JvmField val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(Dimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The content runs with the inner Column's ColumnScope as its receiver, so any weight
            // or align modifiers it uses apply inside the padded column.
            content()
        }
    }
}
