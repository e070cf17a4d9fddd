/*
 * Shows three stacked single-line fields for a customer's name, RUT and phone. The caller owns the
 * three MutableState holders. Each field reads its holder and writes every edit straight back to
 * it, so the values live with the caller, not with this composable or a view model.
 */
package app.ui.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CustomerFieldsContent(
    nameState: MutableState<String>,
    rutState: MutableState<String>,
    phoneState: MutableState<String>
) {
    // No padding is set here, so the enclosing layout decides the inset. The fields sit 24 dp
    // apart.
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            label = customerNameLabel,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )

        OutlinedTextField(
            value = rutState.value,
            onValueChange = { rutState.value = it },
            label = customerRutLabel,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )

        OutlinedTextField(
            value = phoneState.value,
            onValueChange = { phoneState.value = it },
            label = customerPhoneLabel,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )
    }
}
