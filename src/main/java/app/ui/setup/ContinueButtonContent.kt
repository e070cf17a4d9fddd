/*
 * Supplies the inside of a continue button: the label, an 8 dp gap, then a forward arrow sized by
 * the shared button icon dimension.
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
import app.ui.theme.UiDimens

object ContinueButtonContent {
    /**
     * As a RowScope extension on a stateless object, this can only be called inside a RowScope,
     * such as a Material3 Button's content lambda.
     */
    @Composable
    fun RowScope.Content() {
        Text("Continuar")
        Spacer(Modifier.width(8.dp))
        Icon(
            Icons.Filled.ArrowForward,
            contentDescription = "Continuar",
            modifier = Modifier.size(UiDimens.buttonIconSize)
        )
    }
}
