/*
 * Builds a full-width card that offers to import contacts as customers. The card holds a tinted
 * round icon badge, a title and subtitle, and an outlined button. The caller's onClick is wired
 * only to that button.
 */
package app.ui.customers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.UnifiedCard
import app.ui.theme.UnifiedOutlinedButton
import app.ui.theme.AppColors
import app.ui.theme.Dimens

/**
 * Holds no state, so each recomposition redraws the same texts and icons. The only input is the
 * click handler passed to the button.
 */
@Composable
internal fun CustomerListCardItem(
    onClick: () -> Unit
) {
    UnifiedCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Places the badge, the text column and the button 12.dp apart and centers them
        // vertically, so the 40.dp badge and the 40.dp button line up with the two text lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.cardPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A 20.dp corner radius on a 40.dp box is half its side, which makes a circle. The
            // clip comes before the background, so the 20% accent tint fills the circle and not a
            // square.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppColors.accent.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.Default.Contacts,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.accent
                )
            }
            // weight(1f) gives this column whatever width is left after the badge and the button,
            // so the texts get the remaining space and the button keeps its own width.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Importar Contactos",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = "Importa contactos de tu agenda como clientes",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Sets a 40.dp height and a minimum width of 120.dp, so the button never shrinks below
            // that width to make room for the text column.
            UnifiedOutlinedButton(
                text = "Importar",
                onClick = onClick,
                icon = Icons.Default.Add,
                modifier = Modifier
                    .height(40.dp)
                    .widthIn(min = 120.dp)
            )
        }
    }
}
