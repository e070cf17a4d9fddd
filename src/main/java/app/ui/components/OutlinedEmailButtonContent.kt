/*
 * Holds button content as a RowScope lambda, so it can only be placed in a Row-based slot such as
 * a button's content. It lays out an 18 dp email icon, a 4 dp gap and then an "Email" label in
 * labelMedium style.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object OutlinedEmailButtonContent {
    val instance: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Email, "Email", modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(4.dp))
        Text("Email", style = MaterialTheme.typography.labelMedium)
    }
}
