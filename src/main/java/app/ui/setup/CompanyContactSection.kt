/*
 * Draws the contact step of the initial setup as a titled column of three single-line text fields,
 * for address, phone and email. Each field reads its text from the shared UI state and sends every
 * keystroke to a view-model update method. A field shows only what the state holds, so typing
 * appears only after the view model publishes new state. Labels and leading icons come from
 * SectionHeaderItem.
 */
package app.ui.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.UiDimens

/**
 * The ColumnScope receiver means this can only be called from inside a Column.
 */
@Composable
fun ColumnScope.CompanyContactSection(
    state: State<InitialSetupUiState>,
    viewModel: InitialSetupViewModel
) {
    // Places a 24dp gap between the title and each field.
    Column(
        modifier = Modifier
            .padding(UiDimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Título de la sección
        Text(
            text = "Información de Contacto",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )

        // Reading state.value during composition makes this section recompose whenever the state
        // object changes.
        OutlinedTextField(
            value = state.value.businessAddress,
            onValueChange = { viewModel.updateBusinessAddress(it) },
            modifier = Modifier.fillMaxWidth(),
            label = SectionHeaderItem.businessAddressLabel,
            leadingIcon = SectionHeaderItem.businessAddressIcon,
            singleLine = true
        )

        OutlinedTextField(
            value = state.value.businessPhone,
            onValueChange = { viewModel.updateBusinessPhone(it) },
            modifier = Modifier.fillMaxWidth(),
            label = SectionHeaderItem.businessPhoneLabel,
            leadingIcon = SectionHeaderItem.businessPhoneIcon,
            singleLine = true
        )

        OutlinedTextField(
            value = state.value.businessEmail,
            onValueChange = { viewModel.updateBusinessEmail(it) },
            modifier = Modifier.fillMaxWidth(),
            label = SectionHeaderItem.businessEmailLabel,
            leadingIcon = SectionHeaderItem.businessEmailIcon,
            singleLine = true
        )
    }
}
