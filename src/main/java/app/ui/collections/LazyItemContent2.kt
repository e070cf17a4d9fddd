/*
 * Renders one entry of a selectable list inside a lazy list item, picking the widget by mode. All
 * entries share one MutableState<Any?>: a click writes to it, and each entry compares its own key
 * with the stored value to decide whether it shows as selected. The type of the stored value
 * depends on the mode: a hex string for swatches, a customer id for customers, and a PaymentMethod
 * otherwise. Items or state of another type make the casts throw ClassCastException.
 */
package app.ui.collections

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.PaymentMethod

/**
 * Item content for the selectable rows: 0 and 1 are color swatches keyed by their hex code,
 * 2 is a customer filter chip that toggles the selected id, anything else a payment method chip.
 */
@Composable
fun LazyItemScope.LazyItemContent2(
    mode: Int,
    items: List<Any?>,
    selectedState: MutableState<Any?>,
    index: Int,
) {
    when (mode) {
        0 -> {
            // Here items[index] must be a Color, or this cast throws.
            val color = items[index] as Color
            // Each channel in 0..1 is scaled to 0..255 and truncated, so red 1.0, green 0.5 and
            // blue 0.0 give 255, 127 and 0, which is "#FF7F00". Alpha is dropped, so colors that
            // differ only in alpha share a key.
            val hex = String.format(
                "#%02X%02X%02X",
                (color.red * 255).toInt(),
                (color.green * 255).toInt(),
                (color.blue * 255).toInt(),
            )
            Surface(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable { selectedState.value = hex },
                shape = CircleShape,
                color = color,
                border = if ((selectedState.value as String?) == hex) {
                    BorderStroke(3.dp, MaterialTheme.colorScheme.primary)
                } else {
                    null
                },
            ) {
                // The check mark uses the same hex comparison as the border, so the two always
                // appear together.
                if ((selectedState.value as String?) == hex) {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            }
        }

        // Mode 1 renders exactly like mode 0, and it is the mode that LazyRowBuilder passes.
        1 -> {
            val color = items[index] as Color
            val hex = String.format(
                "#%02X%02X%02X",
                (color.red * 255).toInt(),
                (color.green * 255).toInt(),
                (color.blue * 255).toInt(),
            )
            Surface(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable { selectedState.value = hex },
                shape = CircleShape,
                color = color,
                border = if ((selectedState.value as String?) == hex) {
                    BorderStroke(3.dp, MaterialTheme.colorScheme.primary)
                } else {
                    null
                },
            ) {
                if ((selectedState.value as String?) == hex) {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            }
        }

        2 -> {
            val customer = items[index] as Customer
            // Clicking the chip of the customer already selected sets the state to null, so these
            // chips toggle. The payment method chips below only ever set a value and never clear
            // it.
            FilterChip(
                selected = (selectedState.value as String?) == customer.id,
                onClick = {
                    selectedState.value =
                        if ((selectedState.value as String?) == customer.id) null else customer.id
                },
                label = { Text(customer.name) },
            )
        }

        else -> {
            // Selection compares PaymentMethod values with ==, so it depends on that type's
            // equality.
            val method = items[index] as PaymentMethod
            FilterChip(
                selected = (selectedState.value as PaymentMethod?) == method,
                onClick = { selectedState.value = method },
                label = { Text(method.name) },
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = MaterialTheme.colorScheme.primary,
                    selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
            )
        }
    }
}
