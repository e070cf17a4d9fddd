/*
 * Builds the body of one category card as a composable that takes a ColumnScope. The body is a
 * single row holding a tinted icon badge, the name with an optional description, and edit and
 * delete buttons. The category and both click callbacks are fixed at construction, so showing
 * different data needs a new instance. The buttons call the stored callbacks directly.
 */
package categories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import com.elveno.app.domain.model.CustomCategory

internal class SimpleCategoryItemContent(
    private val category: CustomCategory,
    private val onEditClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable override fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.cardPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Icono y color de la categoría
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(Color(category.colorInt).copy(alpha = 0.2f), RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The category's icon is drawn as text, centred in the 40 dp badge whose
                // background is colorInt at 0.2 alpha.
                Text(
                    text = category.icon,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // Weight 1 gives this column all the width left by the 40 dp badge and the two 40 dp
            // buttons, so long text takes that space instead of pushing the buttons out of the
            // row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = category.name,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Medium
                )
                // A null, empty or whitespace-only description is skipped entirely, so the name
                // stands alone without an empty second line.
                if (!category.description.isNullOrBlank()) {
                    Text(
                        text = category.description,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // Botones de acción
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons are 40 dp, matching the badge size, and call the callbacks given at
                // construction without passing the category.
                IconButton(
                    onClick = onEditClick,
                    modifier = Modifier.size(40.dp)
                ) {
                    EditCategoryIconAlt()
                }
                IconButton(
                    onClick = onDeleteClick,
                    modifier = Modifier.size(40.dp)
                ) {
                    DeleteCategoryIconAlt()
                }
            }
        }
    }
}
