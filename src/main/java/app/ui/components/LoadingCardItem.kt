/*
 * Supplies a placeholder row for lazy lists. It is a full-width card, 80 dp tall, with 16 dp
 * rounded corners and the theme's surface colour, and CardContentLambda draws its inside.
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

object LoadingCardItem {
    /**
     * The Int argument is ignored, so every index draws the same card. Because the lambda lives in
     * an object, one instance is shared by every caller.
     */
    val instance: @Composable LazyItemScope.(Int) -> Unit = {
        Card(
            modifier = Modifier.fillMaxWidth().height(80.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            content = CardContentLambda
        )
    }
}
