/*
 * Fills in the calculator forms and checks the derived lines against formatCurrency and the same
 * one-decimal formatting the screens use. The break-even test seeds an expense dated now in a
 * BizGraph, so it falls in the current month, and builds the view model over that graph's
 * repositories.
 */
package app.ui.calculators

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.components.formatCurrency
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseCategory
import com.elveno.app.domain.model.ExpenseStatus
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The price calculator (resale and production) and the break-even calculator fed by this month's expenses. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2000dp")
class CalculatorScreensTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Waits up to 30 seconds for an exact text match.
     */
    private fun waitFor(text: String) = rule.waitUntil(30_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun priceFromCostAndSalePrice() {
        rule.setContent { PriceCalculatorScreen(onBack = {}) }
        rule.onNodeWithText("Precio de compra").performTextInput("1000")
        rule.onNodeWithText("Precio de venta").performTextInput("1500")
        rule.onNodeWithText("Descuento (%)").performTextInput("10")
        // Profit is 1500 − 1000 = 500, and the margin is 500 / 1000 = 50.0%, measured on cost.
        rule.onNodeWithText("Ganancia: ${formatCurrency(500.0)} (margen ${"%.1f".format(50.0)}%)").assertExists()
        // Adds 19% tax to the sale price: 1500 × 1.19 = 1785.
        rule.onNodeWithText("Con IVA 19%: ${formatCurrency(1785.0)}").assertExists()
        // Takes 10% off the sale price: 1500 − 150 = 1350.
        rule.onNodeWithText("Con descuento 10%: ${formatCurrency(1350.0)}").assertExists()
        // Producción: el costo es la suma de materiales, mano de obra y gastos generales
        rule.onNodeWithText("🏭 Producción").performClick()
        rule.onNodeWithText("Materiales").performTextInput("600")
        rule.onNodeWithText("Mano de obra").performTextInput("300")
        waitFor("Costo total: ${formatCurrency(900.0)}")
        // With the sale price still 1500, profit is 600 and the margin is 600 / 900 ≈ 66.7%.
        rule.onNodeWithText("Ganancia: ${formatCurrency(600.0)} (margen ${"%.1f".format(600.0 / 9)}%)").assertExists()
    }

    @Test fun breakEvenFromThisMonthsExpenses() {
        val g = BizGraph()
        try {
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            // Dating the expense now puts it in this month, so its 1000 becomes the fixed costs.
            runBlocking { g.expenses.addExpense(Expense("e1", "Arriendo", 1000.0, ExpenseCategory.RENT, null, now, null, null, ExpenseStatus.PAID)) }
            // Built from the graph's sales, inventory and expenses; the finally block closes the
            // graph even when an assertion fails.
            val vm = with(g) { vm(BreakEvenViewModel(sales, inventory, expenses)) }
            rule.setContent { BreakEvenScreen(viewModel = vm, onBack = {}) }
            waitFor("Gastos de este mes: ${formatCurrency(1000.0)}")
            rule.onNodeWithText("Costo variable por unidad").performTextInput("30")
            rule.onNodeWithText("Precio de venta por unidad").performTextInput("50")
            // Units = 1000 / (50 − 30) = 50.0, and sales = 50 units × 50 = 2500.
            rule.onNodeWithText("Unidades para equilibrio: ${"%.1f".format(50.0)}").assertExists()
            rule.onNodeWithText("Ventas para equilibrio: ${formatCurrency(2500.0)}").assertExists()
            // Un precio que no cubre el costo variable no tiene punto de equilibrio
            rule.onNodeWithText("Precio de venta por unidad").performTextReplacement("20")
            rule.onNodeWithText("⚠️ El precio de venta debe ser mayor que el costo variable y los costos fijos mayores que cero.").assertExists()
        } finally { g.close() }
    }
}
