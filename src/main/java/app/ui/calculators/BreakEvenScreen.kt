/*
 * Renders a break-even calculator whose fixed cost, variable cost per unit and sale price live as
 * text states, parsed again on every recomposition to derive contribution margin, break-even units
 * and break-even revenue. Expenses collected from the view model are summed for the current
 * calendar month. That total goes to the fixed-costs field and to an auto-fill effect that also
 * gets the fixed-costs state. A result card shows only when break-even units are positive, and
 * otherwise a warning appears if any input is positive.
 */
package app.ui.calculators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.UnifiedCard
import app.ui.theme.Dimens
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Composable
fun BreakEvenScreen(
    viewModel: BreakEvenViewModel = hiltViewModel(),
    onBack: () -> Unit = {},
) {
    val isExpanded = remember { mutableStateOf(true) }
    // Inputs are kept as raw strings so partial entries such as "12." stay editable; numeric
    // parsing happens further down.
    val fixedCostsText = remember { mutableStateOf("") }
    val variableCostText = remember { mutableStateOf("") }
    val salesPriceText = remember { mutableStateOf("") }
// Usar expenses directamente desde el ViewModel
    val expensesState = viewModel.expenses.collectAsState()
    val expenseList = expensesState.value

    // Recomputed only when the expense list changes, and the current date is read at that moment.
    // The filter has only a lower bound, so any expense dated from day 1 of this month onward
    // counts. For example, on 15 March an expense on 28 February is excluded.
    val monthExpenses = remember(expenseList) {
        if (expenseList.isEmpty()) 0.0 else {
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            val start = LocalDate(now.year, now.monthNumber, 1)
            expenseList
                .filter { it.date.date >= start }
                .sumOf { it.amount }
        }
    }

    // Restarts, cancelling the previous run, each time the expense list changes. It receives the
    // month total computed in the same composition.
    LaunchedEffect(expenseList) {
        AutoFillPriceEffect(monthExpenses, fixedCostsText, expensesState)
    }

// Parsear valores de manera segura
    val fixedCosts = fixedCostsText.value.toDoubleOrNull() ?: 0.0
    // Empty or unparsable text falls back to 0.0, so blank fields act as zero in every formula
    // below.
    val variableCosts = variableCostText.value.toDoubleOrNull() ?: 0.0
    val salesPrice = salesPriceText.value.toDoubleOrNull() ?: 0.0

// Calcular parámetros
    val contributionMargin = salesPrice - variableCosts
    // Expressed as a percentage: price 50 and variable cost 30 give margin 20 and ratio 40.
    val contributionMarginRatio =
        if (salesPrice > 0.0) (contributionMargin / salesPrice) * 100 else 0.0
    // Needs a positive unit margin and positive fixed costs, otherwise 0.0, which also hides the
    // result card. Fixed 1000, price 50 and variable 30 give 1000 / 20 = 50 units and 2500
    // revenue. Fractional units are not rounded.
    val breakEvenUnits = if (salesPrice > variableCosts && fixedCosts > 0.0) {
        fixedCosts / (salesPrice - variableCosts)
    } else 0.0
    val breakEvenRevenue = breakEvenUnits * salesPrice

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(8.dp))
        Text(
            text = "⚖️ Punto de Equilibrio",
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        UnifiedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            BreakEvenInfoCard(isExpanded)
        }
        UnifiedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            // The field receives the month expense total alongside its own text state.
            FixedCostsField(monthExpenses, fixedCostsText)
        }
        UnifiedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            VariableCostField(variableCostText)
        }
        UnifiedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            SalesPriceField(salesPriceText)
        }
// Resultado del análisis
        if (breakEvenUnits > 0.0) {
            // Shown only for a positive break-even point, which implies price above variable cost
            // and fixed costs above zero.
            Card(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer
                )
            ) {
                BreakEvenResultContent(
                    contributionMarginRatio = contributionMarginRatio,
                    breakEvenUnits = breakEvenUnits,
                    breakEvenRevenue = breakEvenRevenue
                )
            }
        } else if (fixedCosts > 0.0 || variableCosts > 0.0 || salesPrice > 0.0) {
// Mostrar mensaje de advertencia si los valores no son válidos
            Card(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.3f)
                )
            ) {
                // Reached when some input is positive but no break-even exists, for example when
                // price is not above variable cost or fixed costs are zero.
                BreakEvenWarningContent()
            }
        }
        Spacer(Modifier.height(24.dp))
    }
}
