/*
 * Builds dashboard metrics from six repository flows. Two inner combine calls pack three lists
 * each into a Triple, and the outer combine destructures both and recomputes every metric from
 * scratch. Sales figures use only ACTIVE sales, expense figures skip CANCELLED expenses, and month
 * windows come from the current local date.
 */
package com.elveno.app.data.repository

import com.elveno.app.domain.model.BusinessMetrics
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionStatus
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseStatus
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleStatus
import com.elveno.app.domain.model.TopCustomer
import com.elveno.app.domain.model.TopProduct
import com.elveno.app.domain.model.localNow
import com.elveno.app.domain.repository.CollectionRepository
import com.elveno.app.domain.repository.DashboardRepository
import com.elveno.app.domain.repository.InvoiceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.minus

/**
 * Métricas del panel a partir de ventas activas, gastos no cancelados, productos, clientes,
 * colecciones y facturas; se recalculan cuando cambia cualquiera de ellos.
 */
class DashboardRepositoryImpl(
    private val salesRepository: SalesRepositoryImpl,
    private val inventoryRepository: InventoryRepositoryImpl,
    private val customerRepository: CustomerRepositoryImpl,
    private val expenseRepository: ExpenseRepositoryImpl,
    private val collectionRepository: CollectionRepository,
    private val invoiceRepository: InvoiceRepository
) : DashboardRepository {

    /**
     * combine emits nothing until all six flows have emitted at least once; after that, any single
     * emission recomputes the whole result.
     */
    override fun getBusinessMetrics(): Flow<BusinessMetrics> = combine(
        combine(salesRepository.getAllSales(), inventoryRepository.getAllProducts(), customerRepository.getAllCustomers(), ::Triple),
        combine(expenseRepository.getAllExpenses(), collectionRepository.getCollections(), invoiceRepository.getInvoices(), ::Triple)
    ) { (sales, products, customers), (expenses, collections, invoices) ->
        metrics(sales, products, customers, expenses, collections, invoices)
    }

    private fun metrics(
        allSales: List<Sale>, products: List<Product>, customers: List<Customer>,
        allExpenses: List<Expense>, collections: List<Collection>, invoices: List<Invoice>
    ): BusinessMetrics {
        // now is read once per recomputation, so the month windows and the seven-day chart move
        // forward only when some input emits.
        val now = localNow()
        val thisMonth = now.year to now.monthNumber
        // January wraps to December of the previous year: month 1 of year Y gives (Y-1, 12); any
        // other month m gives (Y, m-1).
        val lastMonth = if (now.monthNumber == 1) now.year - 1 to 12 else now.year to now.monthNumber - 1
        fun LocalDateTime.month() = year to monthNumber
        // Percent change, for example current 150 and previous 100 give 50.0; a previous value of
        // 0 or less yields 0.0 instead of dividing by zero.
        fun growth(current: Double, previous: Double) = if (previous > 0) (current - previous) / previous * 100 else 0.0

        // Every sales figure below, including top lists, the daily chart and the average ticket,
        // uses only this filtered list.
        val sales = allSales.filter { it.status == SaleStatus.ACTIVE }
        val expenses = allExpenses.filter { it.status != ExpenseStatus.CANCELLED }
        val productsById = products.associateBy { it.id }
        val totalSales = sales.sumOf { it.total }
        // Cost uses each product's current purchase price, not a price stored on the sale, and an
        // item whose product no longer exists adds zero; for example 3 units at purchase price 2.5
        // add 7.5.
        val cost = sales.sumOf { s -> s.items.sumOf { (productsById[it.productId]?.purchasePrice ?: 0.0) * it.quantity } }
        val salesThisMonth = sales.filter { it.date.month() == thisMonth }.sumOf { it.total }
        val salesLastMonth = sales.filter { it.date.month() == lastMonth }.sumOf { it.total }
        val expensesThisMonth = expenses.filter { it.date.month() == thisMonth }.sumOf { it.amount }
        val expensesLastMonth = expenses.filter { it.date.month() == lastMonth }.sumOf { it.amount }
        val customerNames = customers.associate { it.id to it.name }
        // Top products group all sold items by productId, prefer the current product name over the
        // one on the sale, and keep the five largest amounts; top customers skip sales with no
        // customer id and fall back to the sale's name, then "Cliente". dailySales has seven
        // entries, oldest first, labelled day/month with two digits each, so day 5 of month 3
        // gives "05/03". totalExpenses covers every non-cancelled expense, not just this month,
        // and invoicesThisMonth counts by invoice date.
        return BusinessMetrics(
            totalSales = totalSales,
            totalExpenses = expenses.sumOf { it.amount },
            grossMargin = totalSales - cost,
            grossMarginPercent = if (totalSales > 0) (totalSales - cost) / totalSales * 100 else 0.0,
            totalProducts = products.size,
            topProducts = sales.flatMap { it.items }.groupBy { it.productId }.map { (id, items) ->
                TopProduct(id, productsById[id]?.name ?: items.first().productName, items.sumOf { it.quantity }, items.sumOf { it.lineTotal })
            }.sortedByDescending { it.totalSalesAmount }.take(5),
            topCustomers = sales.filter { it.customerId != null }.groupBy { it.customerId!! }.map { (id, list) ->
                TopCustomer(id, customerNames[id] ?: list.first().customerName ?: "Cliente", list.sumOf { it.total })
            }.sortedByDescending { it.totalSalesAmount }.take(5),
            lowStockProducts = products.filter { it.isActive && it.hasLowStock() },
            dailySales = (6 downTo 0).map { daysAgo ->
                val day = now.date.minus(daysAgo, DateTimeUnit.DAY)
                "%02d/%02d".format(day.dayOfMonth, day.monthNumber) to sales.filter { it.date.date == day }.sumOf { it.total }
            },
            averageTicketSize = if (sales.isNotEmpty()) totalSales / sales.size else 0.0,
            totalCustomers = customers.size,
            activeCollections = collections.count { it.status == CollectionStatus.ACTIVE },
            invoicesThisMonth = invoices.count { it.date.month() == thisMonth },
            salesThisMonth = salesThisMonth,
            salesLastMonth = salesLastMonth,
            salesGrowth = growth(salesThisMonth, salesLastMonth),
            expensesThisMonth = expensesThisMonth,
            expensesLastMonth = expensesLastMonth,
            expenseGrowth = growth(expensesThisMonth, expensesLastMonth)
        )
    }
}
