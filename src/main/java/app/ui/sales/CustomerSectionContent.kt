/*
 * Renders the customer block of the sale form: a bold heading, a row with a customer picker button
 * and a "Nuevo" button, and, once a customer is chosen, a tinted card with that customer's
 * details. The three MutableState parameters belong to the caller and are shared, not copied. The
 * two buttons hand pageState and pageCountState to their own FilterSelectionAction, while
 * customerState decides both the picker's label and whether the details card is drawn.
 */
package app.ui.sales

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.invoices.FilterSelectionAction
import app.ui.theme.Dimens
import com.elveno.app.domain.model.Customer

/**
 * Declared on ColumnScope so it can sit inside a column-based container such as the card in
 * SaleFormItem; reading customerState.value here makes this content recompose when the selection
 * changes.
 */
@Composable
internal fun ColumnScope.CustomerSectionContent(
	pageState: MutableState<Boolean>,
	customerState: MutableState<Customer?>,
	pageCountState: MutableState<Boolean>
) {
	Column(
		modifier = Modifier.fillMaxWidth().padding(Dimens.cardPadding),
		verticalArrangement = Arrangement.spacedBy(12.dp)
	) {
		Text(
			text = "\uD83D\uDC64 Cliente",
			style = MaterialTheme.typography.titleMedium,
			color = MaterialTheme.colorScheme.primary,
			fontWeight = FontWeight.Bold
		)
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// weight(1f) gives the picker all the width left over after the "Nuevo" button, which
			// keeps its natural size.
			OutlinedButton(
				onClick = remember { FilterSelectionAction(26, pageState)::update },
				modifier = Modifier.weight(1f)
			) {
				androidx.compose.material3.Icon(
					imageVector = Icons.Default.Person,
					contentDescription = null,
					modifier = Modifier.size(18.dp),
					tint = MaterialTheme.colorScheme.primary
				)
				Spacer(modifier = Modifier.width(8.dp))
				// Shows the selected customer's name, or the prompt when customerState holds null;
				// one line with an ellipsis keeps long names from growing the row.
				Text(
					text = if (customerState.value != null) customerState.value!!.name else "Seleccionar cliente",
					overflow = TextOverflow.Ellipsis,
					softWrap = false,
					maxLines = 1
				)
			}
			FilledTonalButton(
				onClick = remember { FilterSelectionAction(27, pageCountState)::update }
			) {
				androidx.compose.material3.Icon(
					imageVector = Icons.Default.Add,
					contentDescription = null,
					modifier = Modifier.size(18.dp),
					tint = MaterialTheme.colorScheme.onPrimary
				)
				Spacer(modifier = Modifier.width(6.dp))
				Text(
					text = "Nuevo",
					overflow = TextOverflow.Ellipsis,
					softWrap = false,
					maxLines = 1
				)
			}
		}
		// The details surface exists only while a customer is selected; with null nothing is drawn
		// below the buttons.
		customerState.value?.let { selectedCustomer ->
			Surface(
				modifier = Modifier.fillMaxWidth(),
				shape = RoundedCornerShape(12.dp),
				color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f),
				tonalElevation = 1.dp,
				border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
			) {
				// Passes the state along with the non-null customer captured by let.
				CustomerInfoContent(customerState, selectedCustomer)
			}
		}
	}
}
