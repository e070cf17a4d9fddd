/*
 * Renders the contact section of a customer form as a column with a title and four text fields,
 * each bound to a state holder supplied by the caller. The class keeps no state of its own: every
 * field reads its holder's value on recomposition and writes edits straight back, so the caller
 * sees the latest text without a callback. Phone and email also have error holders. A non-null
 * string there gives the field its error look and is shown as the message, and typing into the
 * field resets it to null.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.BaseComponents
import app.ui.theme.Dimens

class ContactInfoCardContent(
    private val phone: MutableState<String>,
    private val phoneError: MutableState<String?>,
    private val email: MutableState<String>,
    private val emailError: MutableState<String?>,
    private val address: MutableState<String>,
    private val notes: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(Dimens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.columnSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "📞 Información de Contacto",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
            )

            androidx.compose.ui.platform.h_2.w(16, Modifier)

            // Each keystroke stores the text and clears phoneError, so an error stays visible only
            // until the user edits the field. For example, if phoneError holds a duplicate
            // message, isError is true; after one typed character it becomes null and the field
            // redraws without the error.
            BaseComponents.UnifiedTextField(
                value = phone.value,
                onValueChange = {
                    phone.value = it
                    phoneError.value = null
                },
                label = "Teléfono",
                modifier = Modifier.fillMaxWidth(),
                placeholderText = "+56 9 1234 5678",
                isError = phoneError.value != null,
                errorMessage = phoneError.value
            )

            BaseComponents.UnifiedTextField(
                value = email.value,
                onValueChange = {
                    email.value = it
                    emailError.value = null
                },
                label = "Email",
                modifier = Modifier.fillMaxWidth(),
                placeholderText = "cliente@ejemplo.com",
                isError = emailError.value != null,
                errorMessage = emailError.value
            )

            // Address and notes have no error holders, so these two fields never show an error
            // state.
            BaseComponents.UnifiedTextField(
                value = address.value,
                onValueChange = { address.value = it },
                label = "Dirección",
                modifier = Modifier.fillMaxWidth(),
                placeholderText = "Av. Principal 123, Santiago"
            )

            BaseComponents.UnifiedTextField(
                value = notes.value,
                onValueChange = { notes.value = it },
                label = "Notas adicionales",
                modifier = Modifier.fillMaxWidth(),
                placeholderText = "Información adicional sobre el cliente..."
            )
        }
    }
}
