/*
 * Draws one contact row as a callable that is invoked with a ColumnScope. The row holds a
 * checkbox, a round avatar, the contact's name with at most one secondary line, and a trailing
 * check mark. It keeps no state of its own. selected sets the checkbox state, the colours, the
 * font weight and the check mark. showCheckbox decides whether a tap on the checkbox reaches
 * onCheck.
 */
package ui.setup.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.setup.Contact

/**
 * All inputs are constructor vals, so a row shown with a changed selection or contact needs a new
 * instance.
 */
class ContactItemContent(
    private val selected: Boolean,
    private val showCheckbox: Boolean,
    private val onCheck: () -> Unit,
    private val contact: Contact
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        scope.run {
            val colors = MaterialTheme.colorScheme
            val typo = MaterialTheme.typography
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When showCheckbox is false, onCheckedChange is null and enabled is false, so the
                // box shows the state but cannot be tapped. The Boolean the checkbox passes in is
                // dropped and onCheck is called with no argument. Flipping the selection is left
                // to the callback's owner, and the box only changes once a new selected value
                // comes in.
                Checkbox(
                    checked = selected,
                    onCheckedChange = if (showCheckbox) ({ _: Boolean -> onCheck() }) else null,
                    enabled = showCheckbox,
                    colors = CheckboxDefaults.colors(
                        checkedColor = colors.primary,
                        uncheckedColor = colors.onSurfaceVariant
                    )
                )
                Spacer(Modifier.width(10.dp))
                // Clipping the 36 dp box with an 18 dp corner radius, half its side, makes the
                // avatar a circle. When the row is selected, the fill is primary at 10 percent
                // alpha.
                Box(
                    modifier = Modifier.size(36.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(
                            if (selected) colors.primary.copy(0.1f) else colors.surfaceVariant
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The avatar icon has no content description, so accessibility services get no
                    // label from it.
                    Icon(
                        Icons.Default.Person, null,
                        modifier = Modifier.size(18.dp),
                        tint = if (selected) colors.primary else colors.onSurfaceVariant
                    )
                }
                Spacer(Modifier.width(10.dp))
                // weight(1f) gives the text column all the width left after the checkbox, the
                // avatar and the spacers. Long names and numbers are then cut to one line with an
                // ellipsis instead of pushing the check mark out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = contact.name,
                        color = if (selected) colors.onPrimaryContainer else colors.onSurface,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typo.bodyMedium
                    )
                    val phone = contact.phone
                    val email = contact.email
                    // Null and blank strings both count as missing. The 2 dp gap is added only
                    // when a secondary line will follow, so a contact whose phone and email are
                    // both null or blank shows the name alone.
                    if (!phone.isNullOrBlank() || !email.isNullOrBlank()) {
                        Spacer(Modifier.height(2.dp))
                        if (!phone.isNullOrBlank()) {
                            Text(
                                text = phone,
                                color = colors.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = typo.bodySmall
                            )
                        }
                        // The e-mail is shown only when there is no phone
                        if (!email.isNullOrBlank() && phone.isNullOrBlank()) {
                            Text(
                                text = email,
                                color = colors.onSurfaceVariant.copy(0.7f),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = typo.bodySmall
                            )
                        }
                    }
                }
                // The check mark appears only on selected rows and is the only icon here with a
                // content description. Unselected rows end at the text column.
                if (selected) {
                    Spacer(Modifier.width(8.dp))
                    Icon(
                        Icons.Default.Check, "Seleccionado",
                        modifier = Modifier.size(20.dp),
                        tint = colors.primary
                    )
                }
            }
        }
    }
}
