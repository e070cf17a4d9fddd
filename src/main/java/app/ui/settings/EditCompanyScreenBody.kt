/*
 * Lays out the company editing form as one scrolling column: cards for name, contact and social
 * links, an error card when the state carries a message, then a row with Cancel and a save button.
 * Each section content gets both uiState and viewModel. Every read of uiState.value during
 * composition makes the body recompose when that state changes.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui2.ClickHandler
import app.ui.components.UnifiedCard
import app.ui.theme.Dimens
import app.ui.theme.UnifiedButton
import app.ui.theme.UnifiedOutlinedButton

/**
 * Cuerpo del EditCompanyScreen
 */
private class EditCompanyScreenBody(
    private val modifier: Modifier,
    private val viewModel: BusinessProfileViewModel,
    private val uiState: androidx.compose.runtime.State<EditCompanyUiState>,
    private val onCancel: () -> Unit,
    private val context: Context
) {
    /**
     * Applies the caller's padding first and then Dimens.screenPadding, so the two insets add up.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // verticalScroll lets the form grow taller than the screen. Every child is separated by
        // Dimens.verticalSpacing.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(Dimens.screenPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(Dimens.verticalSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Información básica
            UnifiedCard(
                modifier = Modifier.fillMaxWidth(),
                content = { NameSectionContent(uiState, viewModel) }
            )
    
    // Información de contacto
    UnifiedCard(
      modifier = Modifier.fillMaxWidth(),
      content = { ContactSectionContent(uiState, viewModel) }
    )
    
    // Social links card, built the same way as the two cards above.
    UnifiedCard(
      modifier = Modifier.fillMaxWidth(),
      content = { SocialLinksContent(uiState, viewModel) }
    )
    
    // Mensaje de error general
    uiState.value.errorMessage?.let { error ->
      Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
          containerColor = MaterialTheme.colorScheme.errorContainer
        ),
        content = { with(ErrorMessageContent(error)) { invoke() } }
      )
    }
            
            // Espacio flexible
            Spacer(modifier = Modifier.weight(1f))
            
            // Botones de acción
            Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.horizontalSpacing),
            verticalAlignment = Alignment.Top
            ) {
                // Cancel and every save variant use weight(1f), so the two buttons always split
                // the row width evenly.
                UnifiedOutlinedButton(
                    text = "Cancelar",
                    onClick = onCancel,
                    modifier = Modifier.weight(1f)
                )
                
                // Loading is checked before the name. While a save runs, the button shows
                // Guardando... with an empty click handler even if the name is filled, so repeated
                // taps do nothing.
                if (uiState.value.isLoading) {
                    UnifiedButton(
                        text = "💾 Guardando...",
                        onClick = { },
                        modifier = Modifier.weight(1f)
                    )
            } else if (uiState.value.businessName.isNotBlank()) {
                // Reached only when not loading and the name has a non-whitespace character. Each
                // click builds a fresh ClickHandler from viewModel and context and invokes it.
                UnifiedButton(
                    text = "💾 Guardar",
                    onClick = { ClickHandler(viewModel, context)() },
                    modifier = Modifier.weight(1f)
                )
                    } else {
                        // An empty or whitespace-only name lands here, giving an outlined button
                        // with an empty handler that asks for the name instead of saving.
                        UnifiedOutlinedButton(
                            text = "💾 Completa el nombre",
                            onClick = { },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
        }
    }
}
