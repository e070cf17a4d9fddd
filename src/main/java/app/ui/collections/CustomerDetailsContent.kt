/*
 * Shows a customer's contact card. A header row holds a person icon beside the name and an
 * optional company name. Below it come one icon row each for phone, email and address, then a
 * closing note line. Each optional field appears only when it is non-null and not blank, so a
 * customer with only a name renders just the header.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.Customer
import app.ui.theme.Dimens

/**
 * Contenido detallado del cliente (nombre, empresa, teléfono, email, dirección, notas).
 */
@Composable
fun CustomerDetailsContent(customer: Customer) {
    // The outer column puts 6dp between the header, the contact rows and the note, inside 16dp
    // horizontal and 12dp vertical padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.headerRowSpacing)
        ) {
            // The icons have a null contentDescription, so accessibility services skip them and
            // read the text beside them instead.
            Icon(
                imageVector = Icons.Filled.Person,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // The name and company are stacked 2dp apart, to the right of the icon.
            Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
                Text(
                    text = customer.name,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold
                )
                // takeIf turns a blank string into null, so a company name of "  " is hidden just
                // like a missing one.
                customer.companyName?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }

        // Contact rows use 18dp icons, smaller than the 24dp header icon, and all share
        // Dimens.contactRowSpacing.
        customer.phone?.takeIf { it.isNotBlank() }?.let {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Dimens.contactRowSpacing)) {
                Icon(Icons.Filled.Phone, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
                Text(text = it, style = MaterialTheme.typography.bodySmall)
            }
        }

        customer.email?.takeIf { it.isNotBlank() }?.let {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Dimens.contactRowSpacing)) {
                Icon(Icons.Filled.Email, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
                Text(text = it, style = MaterialTheme.typography.bodySmall)
            }
        }

        // Only the address text sets its colour explicitly to onSurface; the phone and email text
        // use the default colour.
        customer.address?.takeIf { it.isNotBlank() }?.let {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Dimens.contactRowSpacing)) {
                Icon(Icons.Filled.LocationOn, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
                Text(text = it, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall)
            }
        }

        // The note has no icon and gets a "Nota: " prefix, so notes "x" render as "Nota: x".
        customer.notes?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = "Nota: $it",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
