/*
 * Shows an investment recovery calculator that divides a total investment by a monthly gain to
 * give the months needed to win it back. Sales and expenses collected from BreakEvenViewModel give
 * this month's profit. A LaunchedEffect copies that profit into the gain field whenever it changes
 * and is nonzero. Both inputs are text states parsed again on every recomposition, so the result
 * card updates as the user types.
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
fun InvestmentRecoveryScreen(
    viewModel: BreakEvenViewModel = hiltViewModel(),
    onBack: () -> Unit = {}
) {
    // Starts expanded so the formula is visible at first; the "¿Cómo se calcula?" button flips it.
    val expenseExpanded = remember { mutableStateOf(true) }
    // Holds the text of the "Inversión total" field, used as the whole investment rather than a
    // per-month amount.
    val monthlyInvestmentText = remember { mutableStateOf("") }
    val monthlyGainsText = remember { mutableStateOf("") }

    // Obtener datos reales de ventas y gastos
    val sales by viewModel.sales.collectAsState()
    val expenses by viewModel.expenses.collectAsState()
    // Recomputed only when the sales or expenses list changes, so the current month is not re-read
    // while both lists stay the same; if either list is empty the profit is 0.
    val monthlyGains = remember(sales, expenses) {
        if (sales.isEmpty() || expenses.isEmpty()) return@remember 0.0
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // The first day of the current month in the system time zone; entries dated on or after it
        // count, for example sales of 1500 and expenses of 400 give 1100.
        val thisMonth = LocalDate(now.year, now.monthNumber, 1)
        val salesThisMonth = sales.filter { it.date.date >= thisMonth }.sumOf { it.total }
        val expensesThisMonth = expenses.filter { it.date.date >= thisMonth }.sumOf { it.amount }
        salesThisMonth - expensesThisMonth
    }

    // Text that does not parse, including an empty field or a comma decimal such as "1,5", counts
    // as 0.0.
    val investment = monthlyInvestmentText.value.toDoubleOrNull() ?: 0.0
    val gains = monthlyGainsText.value.toDoubleOrNull() ?: 0.0

    // For example, an investment of 10000 and a gain of 800 give 12.5 months, which truncates to
    // 12, showing 1 year and 0 months; a zero or negative input gives 0.
    val monthsToRecover = if (gains > 0 && investment > 0) investment / gains else 0.0
    val recoveryMonths = monthsToRecover.toInt()
    val recoveryYears = recoveryMonths / 12
    val remainingMonths = recoveryMonths % 12

    // Rellenar la ganancia mensual con la ganancia real del mes
    LaunchedEffect(monthlyGains) {
        // Skipping 0 keeps the field empty when there is no data, instead of showing "0.0".
        if (monthlyGains != 0.0) {
            monthlyGainsText.value = monthlyGains.toString()
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(8.dp))
        Text(
            "📈 Recuperación de Inversión",
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        UnifiedCard(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            content = {
                TextButton(onClick = { expenseExpanded.value = !expenseExpanded.value }) {
                    Text("¿Cómo se calcula?", fontWeight = FontWeight.Bold)
                }
                if (expenseExpanded.value) {
                    Text(
                        "Meses de recuperación = inversión total ÷ ganancia mensual",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        )
        UnifiedCard(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            content = {
                OutlinedTextField(
                    value = monthlyInvestmentText.value,
                    onValueChange = { monthlyInvestmentText.value = it },
                    label = { Text("Inversión total") },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
        UnifiedCard(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            content = {
                OutlinedTextField(
                    value = monthlyGainsText.value,
                    onValueChange = { monthlyGainsText.value = it },
                    label = { Text("Ganancia mensual") },
                    modifier = Modifier.fillMaxWidth()
                )
                if (monthlyGains > 0) {
                    Text(
                        "Ganancia de este mes según tus datos: $monthlyGains",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        )

        // Shown only when both inputs are positive, since monthsToRecover stays 0 otherwise.
        if (monthsToRecover > 0) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.tertiaryContainer
                ),
                content = {
                    Column(Modifier.padding(16.dp)) {
                        Text(
                            "Tiempo de recuperación",
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            "$recoveryYears años y $remainingMonths meses",
                            style = MaterialTheme.typography.headlineSmall
                        )
                        // Shows the untruncated value with one decimal, formatted in the default
                        // locale, so 12.5 may appear as "12,5".
                        Text("Total: ${"%.1f".format(monthsToRecover)} meses")
                        Text(
                            "Inversión: $investment · Ganancia mensual: $gains",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            )
        }
        Spacer(Modifier.height(24.dp))
    }
}
