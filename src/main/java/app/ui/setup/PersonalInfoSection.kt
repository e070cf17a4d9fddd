/*
 * Renders the personal-information card: a bold title above two single-line outlined fields for
 * the user's name and phone, spaced 24 dp apart. Each field reads its text from uiState and sends
 * every edit to the matching view model update method. The shown text therefore changes only when
 * the view model's state changes.
 */
package app.ui.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import app.ui.setup.AppSpacing

@Composable
internal fun PersonalInfoSection(
    uiState: State<InitialSetupUiState>,
    viewModel: InitialSetupViewModel
) {
    // Padding comes from AppSpacing.UiDimens.cardPadding, and children are start-aligned, unlike
    // the centred photo section.
    Column(
        modifier = Modifier.padding(AppSpacing.UiDimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Información Personal",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )

        // Reading uiState.value during composition makes this section recompose whenever the state
        // changes. The labels and icons are shared composable lambdas from
        // CompanySetupComposables.
        OutlinedTextField(
            value = uiState.value.userName,
            onValueChange = {
                viewModel.updateUserName(it)
            },
            modifier = Modifier.fillMaxWidth(),
            label = CompanySetupComposables.nameLabel,
            leadingIcon = CompanySetupComposables.nameIcon,
            singleLine = true
        )

        OutlinedTextField(
            value = uiState.value.userPhone,
            onValueChange = {
                viewModel.updateUserPhone(it)
            },
            modifier = Modifier.fillMaxWidth(),
            label = CompanySetupComposables.phoneLabel,
            leadingIcon = CompanySetupComposables.phoneIcon,
            singleLine = true
        )
    }
}
