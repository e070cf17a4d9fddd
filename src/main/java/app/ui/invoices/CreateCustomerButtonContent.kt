/*
 * Renders the create-customer button label, adding a 16 dp spinner in the on-primary color and an
 * 8 dp gap before the text while the creating flag is true. Reading creating.value here makes the
 * label recompose when the flag flips.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.CreateCustomerButtonContent(creating: MutableState<Boolean>) {
    if (creating.value) {
        CircularProgressIndicator(
            modifier = Modifier.Companion.size(16.dp),
            color = MaterialTheme.colorScheme.onPrimary
        )
        Spacer(modifier = Modifier.Companion.width(8.dp))
    }
    Text("Crear Cliente")
}
