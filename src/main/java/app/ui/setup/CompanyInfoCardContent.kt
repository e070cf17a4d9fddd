/*
 * Renders the business-information part of the initial setup card: a bold section title above two
 * single-line fields for business name and RUT. Each field shows text from the current
 * InitialSetupUiState snapshot and passes every keystroke to a view model setter, so the text on
 * screen changes only after the view model updates the state the caller supplies.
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

@Composable
fun ColumnScope.CompanyInfoCardContent(
    state: State<InitialSetupUiState>,
    viewModel: InitialSetupViewModel
) {
    // Puts 24 dp between the title and each field and applies the shared screen padding around the
    // whole group.
    Column(
        modifier = Modifier.padding(AppSpacing.UiDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Basic Business Information
        Text(
            "Información Básica",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )

        // Reading state.value here makes this composable recompose whenever the setup state object
        // is replaced.
        OutlinedTextField(
            value = state.value.businessName,
            onValueChange = { viewModel.setBusinessName(it) },
            label = businessNameLabel,
            leadingIcon = businessNameIcon,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )

        OutlinedTextField(
            value = state.value.businessRut,
            onValueChange = { viewModel.setBusinessRut(it) },
            label = businessRutLabel,
            leadingIcon = businessRutIcon,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )
    }
}
