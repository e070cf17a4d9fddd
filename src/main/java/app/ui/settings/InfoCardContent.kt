/*
 * Draws a notice as a row: a 24 dp icon, then a column with a bold title and a smaller
 * description. The single isError flag picks one color for all three parts. onErrorContainer is
 * used for errors and onPrimaryContainer otherwise, matching the Material pairing with error and
 * primary container backgrounds.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * Holds only the four display values and keeps no state.
 */
internal class InfoCardContent(
  private val icon: androidx.compose.ui.graphics.vector.ImageVector,
  private val isError: Boolean,
  private val title: String,
  private val description: String
) {
  /**
   * Declared as a ColumnScope extension, so it must be invoked inside a column scope, for example
   * with(InfoCardContent(...)) { invoke() } in a Card.
   */
  @Composable
  operator fun ColumnScope.invoke() {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(Dimens.cardPadding),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      // The null contentDescription makes screen readers skip the icon and rely on the text.
      Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = if (isError) {
          MaterialTheme.colorScheme
            .onErrorContainer
        } else {
          MaterialTheme.colorScheme.onPrimaryContainer
        }
      )
      Spacer(modifier = Modifier.width(Dimens.horizontalSpacing))
      // weight(1f) gives the text all width left after the icon and spacer, so long descriptions
      // wrap instead of widening the row.
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = title,
          style = MaterialTheme.typography.titleSmall,
          color = if (isError) {
            MaterialTheme
              .colorScheme
              .onErrorContainer
          } else {
            MaterialTheme.colorScheme.onPrimaryContainer
          },
          fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(Dimens.smallSpacing))
        Text(
          text = description,
          style = MaterialTheme.typography.bodySmall,
          color = (if (isError) {
            // Same color at alpha 0.8, so the description reads fainter than the title.
            MaterialTheme
              .colorScheme
              .onErrorContainer
          } else {
            MaterialTheme.colorScheme.onPrimaryContainer
          }).copy(alpha = 0.8f)
        )
      }
    }
  }
}
