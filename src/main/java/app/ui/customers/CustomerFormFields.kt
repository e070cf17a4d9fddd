/*
 * Lays out the customer form as a padded column: a gradient card with no content passed, then a
 * required name field and an optional company field. Both fields read and write the caller-owned
 * MutableState holders directly, so the caller keeps the entered values and the name error across
 * recompositions.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import app.ui.theme.BaseComponents
import app.ui.theme.Dimens

@Composable
fun CustomerFormFields(
    nameState: MutableState<String>,
    nameError: MutableState<String?>,
    companyState: MutableState<String>,
) {
    // Dimens.fieldSpacing sets the gap between each child, so spacing comes from the theme rather
    // than from per-field padding.
    Column(
        modifier = Modifier.padding(Dimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        BaseComponents.GradientCard(
            colors = listOf(AppColors.gradientStart, AppColors.gradientEnd),
            modifier = Modifier.fillMaxWidth(),
            shape = Dimens.cardShape,
        )

        // Typing in the name field clears any pending error, so the error styling and supporting
        // text go away on the first edit. This composable only clears nameError and never sets it.
        BaseComponents.UnifiedTextField(
            value = nameState.value,
            onValueChange = { value: String ->
                nameState.value = value
                nameError.value = null
            },
            label = "Nombre *",
            placeholder = "Ingresa el nombre del cliente",
            isError = nameError.value != null,
            supportingText = nameError.value,
            modifier = Modifier.fillMaxWidth(),
        )

        // The company field has no error state, so any value, including an empty one, is written
        // straight through.
        BaseComponents.UnifiedTextField(
            value = companyState.value,
            onValueChange = { value: String -> companyState.value = value },
            label = "Nombre de empresa",
            placeholder = "Opcional - Nombre de la empresa",
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
