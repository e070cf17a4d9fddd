/*
 * Lays out a continue button's inner row: the label "Continuar", an 8 dp gap, then a forward arrow
 * sized by the shared icon dimension. Being a RowScope extension, it must be called from inside a
 * Row-based content slot.
 */
package app.ui.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ContinueButtonContent3() {
    Text("Continuar")
    Spacer(modifier = Modifier.width(8.dp))
    Icon(
        imageVector = Icons.Filled.ArrowForward,
        contentDescription = "Continuar",
        modifier = Modifier.size(AppSpacing.UiDimens.iconSize)
    )
}
