/*
 * Lists contacts waiting to be imported inside a card, one line each, followed by a full-width
 * button that triggers the import.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard
import app.ui.theme.Dimens

/** Contactos por importar, uno por línea, y el botón que los importa. */
@Composable
fun ContactImportList(contacts: List<ContactData>, onImport: () -> Unit, modifier: Modifier = Modifier) = UnifiedCard(modifier.fillMaxWidth()) {
    Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        // Null parts are dropped before joining. A contact with a name and phone shows "name ·
        // phone", and one without a phone shows just the name.
        contacts.forEach { Text(listOfNotNull(it.name, it.phone).joinToString(" · ")) }
        // The count comes from contacts.size. Three contacts read "Importar 3 contactos", and an
        // empty list still shows the button with 0.
        Button(onImport, Modifier.fillMaxWidth()) { Text("Importar ${contacts.size} contactos") }
    }
}
