/*
 * Draws a "business type" picker with a heading and two side-by-side mode buttons. The mode and
 * the form fields live in MutableState holders owned by the caller. The buttons write the chosen
 * PricingMode into that state and reset some of those fields. Because composition reads
 * businessType.value, changing the mode recomposes the picker with the new highlight.
 */
package app.ui.calculators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * Implements the composable lambda type with a ColumnScope receiver, so an instance can be passed
 * wherever such content is expected.
 */
private class PriceCalculatorTypeContent(
    private val businessType: MutableState<PricingMode>,
    private val costState: MutableState<String>,
    private val markupState: MutableState<String>,
    private val priceState: MutableState<String>,
    private val resultState: MutableState<String?>
) : @Composable (ColumnScope) -> Unit {
    
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Tipo de negocio",
                modifier = Modifier
                    .padding(Dimens.cardPadding)
                    .padding(bottom = 8.dp),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            // Both buttons carry weight 1f, so they split the row width evenly after the 8dp gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.cardPadding)
                    .padding(bottom = Dimens.cardPadding),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The button flags come from the current mode, so at most one button shows as
                // selected; if the mode is neither value, both show unselected.
                val resellSelected = businessType.value == PricingMode.RESELL
                // Choosing resale blanks the cost, markup and price texts but leaves any result in
                // place.
                ModeButton(
                    title = "🛒 Reventa",
                    subtitle = "Compra y vende",
                    selected = resellSelected,
                    onClick = {
                        businessType.value = PricingMode.RESELL
                        costState.value = ""
                        markupState.value = ""
                        priceState.value = ""
                    },
                    modifier = Modifier.weight(1f)
                )
                
                // Choosing production only clears the result to null and keeps whatever cost,
                // markup and price text was entered.
                val productionSelected = businessType.value == PricingMode.PRODUCTION
                ModeButton(
                    title = "🏭 Producción",
                    subtitle = "Fabricas/creas",
                    selected = productionSelected,
                    onClick = {
                        businessType.value = PricingMode.PRODUCTION
                        resultState.value = null
                    },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
