/*
 * Gives lazy lists a ready-made item lambda that draws a full-width, 100dp-tall rounded card in
 * the surface colour. The card's body is CardContentLambda.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class PlaceholderCardItem {
    /**
     * This is a plain method named invoke, not an operator, so it must be called by name, as
     * instance does.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            // Card body comes from the shared CardContentLambda rather than being
            // built here.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                ),
                content = CardContentLambda
            )
        }
    }

    companion object {
        /**
         * One shared lambda serves every row. Each call builds a new PlaceholderCardItem and
         * passes it the receiver scope and the index.
         */
        val instance: @Composable LazyItemScope.(Int) -> Unit = { PlaceholderCardItem().invoke(this, it) }
    }
}
