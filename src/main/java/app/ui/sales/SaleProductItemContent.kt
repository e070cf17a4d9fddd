/*
 * Renders one product row in a sale list: a thumbnail, the product's name and formatted sale
 * price, and a quantity editor made of a minus button, a numeric text field and a plus button. The
 * caller owns all state: the shown text, the editing flag, the focus requester and both
 * interaction sources come in as parameters. Each of the four handlers receives onQuantityChange,
 * so quantity changes leave the row through that callback. The buttons pass the current quantity
 * to quantityStep. Typing and focus changes go to DigitsOnlyInputHandler and QuantityFocusHandler,
 * which share quantityText and editingState.
 */
package app.ui.sales

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.invoices.DigitsOnlyInputHandler
import app.ui.invoices.QuantityFocusHandler
import app.ui.components.ProductImage
import app.ui.components.formatCurrency
import com.elveno.app.domain.model.Product

/**
 * Declared on ColumnScope, so it can only be called from inside a Column. The row it emits fills
 * that column's width, with 12 dp of padding.
 */
@Composable
fun ColumnScope.SaleProductItemContent(
    product: Product,
    isSelected: Boolean,
    decreaseInteractionSource: MutableInteractionSource,
    onQuantityChange: (Int) -> Unit,
    quantity: Int,
    focusRequester: FocusRequester,
    quantityText: MutableState<String>,
    keyboardController: SoftwareKeyboardController?,
    increaseInteractionSource: MutableInteractionSource,
    editingState: MutableState<Boolean>,
) {
  Row(
      Modifier.fillMaxWidth().padding(12.dp),
      Arrangement.spacedBy(12.dp),
      Alignment.CenterVertically,
  ) {
    ProductImage(imagePath = product.photoUrl, contentDescription = product.name, modifier = Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)))
    // Weight 1f gives this column whatever width is left after the 64 dp image and the quantity
    // controls. Long names wrap to two lines and then end in an ellipsis.
    Column(Modifier.weight(1f), Arrangement.spacedBy(4.dp), Alignment.Start) {
      Text(product.name, fontWeight = FontWeight.SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
      val unitPrice: String = formatCurrency(product.salePrice)
      Text(unitPrice, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
    }
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
      // The minus button is enabled only while isSelected is true; otherwise clicks are ignored
      // and its icon is tinted at half alpha. Passing null as the indication draws no ripple. The
      // click lambda is remembered with quantity as a key, so it is rebuilt on each quantity
      // change and never steps from an old value.
      Box(
          Modifier.size(14.dp)
              .background(if (isSelected) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.surfaceVariant, CircleShape)
              .clickable(
                  decreaseInteractionSource,
                  null,
                  isSelected,
                  onClick = remember(onQuantityChange, quantity) { quantityStep(quantity, 0, onQuantityChange) },
              ),
          Alignment.Center,
      ) {
        Icon(
            Icons.Filled.Remove,
            "Reducir",
            Modifier.size(10.dp),
            if (isSelected) MaterialTheme.colorScheme.onErrorContainer else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
        )
      }
      // The field shows quantityText rather than quantity, so the displayed text can differ from
      // the number until the handlers update it. The input handler is remembered against
      // quantityText and onQuantityChange, so it is recreated only when one of those changes.
      OutlinedTextField(
          quantityText.value,
          remember(quantityText, onQuantityChange) { DigitsOnlyInputHandler(text = quantityText, valid = editingState, onAmountChange = onQuantityChange, mode = 1) },
          Modifier
              .width(80.dp)
              .focusRequester(focusRequester)
              .onFocusChanged(
                  remember(quantityText, onQuantityChange, keyboardController) {
                    // The focus handler also holds the keyboard controller, which is nullable,
                    // together with the same text and editing states as the input handler.
                    QuantityFocusHandler(textState = quantityText, onValueChange = onQuantityChange, keyboardController = keyboardController, focused = editingState, mode = 1)
                  },
              ),
          singleLine = true,
          textStyle = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
          placeholder = { Text("0") },
          colors = OutlinedTextFieldDefaults.colors(
              focusedTextColor = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
              unfocusedTextColor = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
          ),
          keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
      )
      // Unlike the minus button, this clickable passes no enabled argument, so it responds whether
      // or not the product is selected. It calls quantityStep with the same quantity and a
      // different second argument.
      Box(
          Modifier.size(14.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape).clickable(
              increaseInteractionSource,
              null,
              onClick = remember(onQuantityChange, quantity) { quantityStep(quantity, 1, onQuantityChange) },
          ),
          Alignment.Center,
      ) { Icon(Icons.Filled.Add, "Agregar", Modifier.size(10.dp), MaterialTheme.colorScheme.onPrimaryContainer) }
    }
  }
}
