/*
 * Renders the client section of the invoice form: a bold title followed by one row holding two
 * buttons. The wide outlined button shows the current client name and email through
 * InvoiceListFooter and, when pressed, sets pickerState to true. The Contactos button sets
 * phoneState to true. The composable only ever writes true to these flags, so whoever owns them
 * decides when to set them back.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.InvoiceListFooter

/**
 * Reading clientName.value and emailState.value inside the button content makes this section
 * recompose whenever either value changes, so the shown client stays current without extra wiring.
 */
@Composable
fun ColumnScope.ClientSectionContent(
    pickerState: MutableState<Boolean>,
    clientName: State<String>,
    emailState: MutableState<String>,
    phoneState: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .padding(Dimens.sectionPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "👤 Cliente",
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.height(Dimens.sectionSpacing))
        // Cliente: fila con los controles en una sola línea
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this button all the row width left after the Contactos button and
            // the 8 dp gap, so a long client name squeezes only this button and never pushes
            // Contactos out of the row.
            OutlinedButton(
                onClick = { pickerState.value = true },
                modifier = Modifier.weight(1f),
                content = {
                    InvoiceListFooter(clientName.value, emailState.value)
                }
            )
            FilledTonalButton(
                onClick = { phoneState.value = true },
                content = {
                    Text("Contactos")
                }
            )
        }
    }
}
