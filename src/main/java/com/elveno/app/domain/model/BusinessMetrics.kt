package com.elveno.app.domain.model

/**
 * Métricas del panel principal.
 */
data class BusinessMetrics(
    val totalSales: Double = 0.0,
    val totalExpenses: Double = 0.0,
    val grossMargin: Double = 0.0,
    val grossMarginPercent: Double = 0.0,
    val totalProducts: Int = 0,
    val topProducts: List<TopProduct> = emptyList(),
    val topCustomers: List<TopCustomer> = emptyList(),
    val lowStockProducts: List<Product> = emptyList(),
    val dailySales: List<Pair<String, Double>> = emptyList(),
    val averageTicketSize: Double = 0.0,
    val totalCustomers: Int = 0,
    val activeCollections: Int = 0,
    val invoicesThisMonth: Int = 0,
    val salesThisMonth: Double = 0.0,
    val salesLastMonth: Double = 0.0,
    val salesGrowth: Double = 0.0,
    val expensesThisMonth: Double = 0.0,
    val expensesLastMonth: Double = 0.0,
    val expenseGrowth: Double = 0.0
)
