package com.elveno.app.data.service

import android.content.Context
import com.elveno.app.domain.repository.CustomerRepository
import com.elveno.app.domain.repository.ExpenseRepository
import com.elveno.app.domain.repository.InventoryRepository
import com.elveno.app.domain.repository.InvoiceRepository
import com.elveno.app.domain.repository.SalesRepository

/**
 * Exportación de la pantalla de datos: ventas, inventario, movimientos, clientes, gastos y
 * facturas, con los mismos formatos que ExportService (sin colecciones ni categorías).
 */
class DataExportService(
    context: Context,
    salesRepository: SalesRepository,
    inventoryRepository: InventoryRepository,
    customerRepository: CustomerRepository,
    expenseRepository: ExpenseRepository,
    invoiceRepository: InvoiceRepository
) : ExportService(context, inventoryRepository, customerRepository, salesRepository, expenseRepository, null, invoiceRepository, null, null)
