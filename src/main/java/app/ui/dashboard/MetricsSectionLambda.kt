/*
 * Captures every argument of a metricsSection call and forwards each one by name on invoke, so the
 * section is rebuilt with the same counts, callbacks and modifier. Fields and parameters must stay
 * paired by name. Four Int counts and four callbacks share types, so a positional mix-up would
 * still compile.
 */
package app.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Recomposition lambda that calls metricsSection again with the same arguments.
 */
private class MetricsSectionLambda(
    private val amount: Double,
    private val ordersCount: Int,
    private val customersCount: Int,
    private val productsCount: Int,
    private val invoicesCount: Int,
    private val onOrdersClick: () -> Unit,
    private val onCustomersClick: () -> Unit,
    private val onProductsClick: () -> Unit,
    private val onInvoicesClick: () -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        metricsSection(
            amount = amount,
            ordersCount = ordersCount,
            customersCount = customersCount,
            productsCount = productsCount,
            invoicesCount = invoicesCount,
            onOrdersClick = onOrdersClick,
            onCustomersClick = onCustomersClick,
            onProductsClick = onProductsClick,
            onInvoicesClick = onInvoicesClick,
            modifier = modifier
        )
    }
}
