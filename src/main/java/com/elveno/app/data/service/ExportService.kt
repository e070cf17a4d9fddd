/*
 * Turns repository contents into rows of English-keyed maps, writes those rows to files on the IO
 * dispatcher, and reads the products CSV back in. Each get...Data method reads the current value
 * of a repository flow once with first(). It resolves ids into names such as categories and
 * customers, and replaces nulls with empty strings so that no row value is null. exportData
 * collects the chosen types first, then writes one file per type, splitting a single progress
 * scale between the two stages. HEADERS links each English key to its Spanish column title, both
 * to label exported columns and to map an imported header row back to keys.
 */
package com.elveno.app.data.service

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.elveno.app.domain.model.SaleStatus
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CollectionRepository
import com.elveno.app.domain.repository.CustomCategoryRepository
import com.elveno.app.domain.repository.CustomerRepository
import com.elveno.app.domain.repository.ExpenseRepository
import com.elveno.app.domain.repository.InventoryRepository
import com.elveno.app.domain.repository.InvoiceRepository
import com.elveno.app.domain.repository.SalesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDateTime
import java.io.File
import java.util.UUID

/**
 * Exporta los datos del negocio a CSV, Excel o PDF, en un archivo de la app (devuelve su content://)
 * o en el Uri que elige el usuario, e importa productos desde el CSV de productos que exporta.
 * Sin repositorio de colecciones, sesión o categorías, esos datos salen vacíos.
 */
open class ExportService(
    val context: Context,
    private val inventoryRepository: InventoryRepository,
    private val customerRepository: CustomerRepository,
    private val salesRepository: SalesRepository,
    private val expenseRepository: ExpenseRepository,
    private val collectionRepository: CollectionRepository?,
    private val invoiceRepository: InvoiceRepository,
    private val authRepository: AuthRepository?,
    private val customCategoryRepository: CustomCategoryRepository?
) {
    // ---- datos por tipo: una fila por registro, claves en inglés, valores sin null ----

    suspend fun getInventoryData(): List<Map<String, Any>> {
        // Maps category id to name, so each product shows a category name. A product whose
        // customCategoryId is null or is not among the current user's categories gets an empty
        // string.
        val categories = getCategories().associate { it.id to it.name }
        return inventoryRepository.getAllProducts().first().map { p ->
            mapOf("id" to p.id, "name" to p.name, "description" to (p.description ?: ""), "sku" to p.sku,
                "purchasePrice" to p.purchasePrice, "salePrice" to p.salePrice, "stockQuantity" to p.stockQuantity,
                "minimumStock" to p.minimumStock, "category" to (categories[p.customCategoryId] ?: ""),
                "supplier" to (p.supplier ?: ""), "isActive" to p.isActive, "createdAt" to p.createdAt)
        }
    }

    /**
     * Loads the movements of every product, one product at a time. It then sorts all of them by
     * the text form of the timestamp, so product order is lost.
     */
    suspend fun getStockMovementsData(): List<Map<String, Any>> = inventoryRepository.getAllProducts().first().flatMap { p ->
        inventoryRepository.getStockMovements(p.id).first().map { m ->
            mapOf("date" to m.timestamp, "product" to p.name, "movementType" to m.movementType.displayName,
                "quantity" to m.quantity, "previousStock" to m.previousStock, "newStock" to m.newStock,
                "reason" to m.reason, "unitCost" to (m.unitCost ?: ""), "notes" to (m.notes ?: ""))
        }
    }.sortedBy { it["date"].toString() }

    /**
     * Each sale becomes one row whose items cell joins its lines as quantity x name, for example
     * 2x Café; 1x Pan.
     */
    suspend fun getSalesData(): List<Map<String, Any>> {
        // This id-to-name lookup is used only when a sale or invoice has no stored customerName.
        // When neither is found, the cell is empty.
        val customers = customerNames()
        // Las ventas anuladas no cuentan en reportes ni exportaciones
        return salesRepository.getAllSales().first().filter { it.status != SaleStatus.CANCELED }.map { s ->
            mapOf("id" to s.id, "date" to s.date, "customer" to (s.customerName ?: customers[s.customerId] ?: ""),
                "items" to s.items.joinToString("; ") { "${it.quantity}x ${it.productName}" }, "total" to s.total,
                "paymentMethod" to s.paymentMethod.displayName, "status" to s.status.name, "notes" to (s.note ?: ""))
        }
    }

    suspend fun getCustomersData(): List<Map<String, Any>> = customerRepository.getAllCustomers().first().map { c ->
        mapOf("name" to c.name, "companyName" to (c.companyName ?: ""), "phone" to (c.phone ?: ""), "email" to (c.email ?: ""),
            "address" to (c.address ?: ""), "totalPurchases" to c.totalPurchases, "lastPurchaseDate" to (c.lastPurchaseDate ?: ""),
            "notes" to (c.notes ?: ""), "createdAt" to c.createdAt)
    }

    suspend fun getExpensesData(): List<Map<String, Any>> = expenseRepository.getAllExpenses().first().map { e ->
        mapOf("date" to e.date, "description" to e.description, "category" to e.category.displayName, "amount" to e.amount,
            "supplier" to (e.supplier ?: ""), "receiptNumber" to (e.receiptNumber ?: ""), "status" to e.status.displayName,
            "notes" to (e.notes ?: ""))
    }

    /**
     * itemCount is the sum of line quantities, not the number of lines: lines of 3 and 2 units
     * give 5.
     */
    suspend fun getInvoicesData(): List<Map<String, Any>> {
        val customers = customerNames()
        return invoiceRepository.getInvoices().first().map { i ->
            mapOf("number" to i.number, "date" to i.date, "customer" to (i.customerName ?: customers[i.customerId] ?: ""),
                "itemCount" to i.items.sumOf { it.quantity }, "subtotal" to i.subtotal, "tax" to i.tax, "total" to i.total,
                "template" to i.template.displayName, "notes" to (i.notes ?: ""))
        }
    }

    /**
     * With no collection repository, the result is an empty list rather than an error.
     */
    suspend fun getCollectionsData(): List<Map<String, Any>> = collectionRepository?.getCollections()?.first().orEmpty().map { c ->
        mapOf("name" to c.name, "description" to (c.description ?: ""), "status" to c.status.displayName,
            "itemCount" to c.items.size, "customerCount" to c.associatedCustomerIds.size, "createdAt" to c.createdAt)
    }

    suspend fun getCategoriesData(): List<Map<String, Any>> = getCategories().map { c ->
        mapOf("name" to c.name, "description" to (c.description ?: ""), "color" to c.color, "icon" to c.icon, "isActive" to c.isActive)
    }

    /**
     * Categories belong to the signed-in user. With no auth repository, no current user id or no
     * category repository, the list is empty. That also empties the category columns and the
     * category lookup used by import.
     */
    private suspend fun getCategories() = authRepository?.getCurrentUserId()?.first()
        ?.let { customCategoryRepository?.watchCategories(it)?.first() }.orEmpty()

    private suspend fun customerNames() = customerRepository.getAllCustomers().first().associate { it.id to it.name }

    /**
     * Keys without a Spanish title in HEADERS come back unchanged.
     */
    fun localizeHeader(key: String): String = HEADERS[key] ?: key

    // ---- escritura ----

    suspend fun collectExportData(dataTypes: List<String>, onProgress: (Int, String) -> Unit = IgnoreProgress) =
        ExportDataCollector(onProgress, dataTypes, this).collect()

    /**
     * The dataType overloads of exportToCsv and exportToExcel create a file and return its Uri.
     * The target overloads write into a Uri the caller already holds and return Unit. All writers
     * run on Dispatchers.IO.
     */
    suspend fun exportToCsv(data: List<Map<String, Any>>, dataType: String, onProgress: (Int, String) -> Unit = IgnoredProgress): Result<Uri> =
        withContext(Dispatchers.IO) { ExportToCsvCoroutine(onProgress, data, dataType, this@ExportService).execute() }

    suspend fun exportToCsv(data: List<Map<String, Any>>, target: Uri, onProgress: (Int, String) -> Unit = ExportToCsvUriProgress): Result<Unit> =
        withContext(Dispatchers.IO) { ExportToCsvUriCoroutine(onProgress, data, this@ExportService, target).execute() }

    suspend fun exportToExcel(data: List<Map<String, Any>>, dataType: String, onProgress: (Int, String) -> Unit = ExportToExcelProgress): Result<Uri> =
        withContext(Dispatchers.IO) { ExportToExcelCoroutine(onProgress, data, dataType, this@ExportService).execute() }

    suspend fun exportToExcel(data: List<Map<String, Any>>, target: Uri, onProgress: (Int, String) -> Unit = ExportToExcelUriProgress): Result<Unit> =
        withContext(Dispatchers.IO) { ExcelUriExport(this@ExportService, data, target, onProgress).export() }

    suspend fun exportToPdf(data: List<Map<String, Any>>, dataType: String, target: Uri, onProgress: (Int, String) -> Unit = NoOpProgressListener): Result<Unit> =
        withContext(Dispatchers.IO) { PdfExportTask(onProgress, data, dataType, this@ExportService, target).exportPdf() }

    /**
     * Exporta cada tipo elegido a su archivo en el formato pedido ("CSV", "Excel" o "PDF"); la
     * recolección ocupa la primera mitad del progreso.
     */
    suspend fun exportData(dataTypes: List<String>, format: String, onProgress: (Int, String) -> Unit = IgnoreProgress): Result<List<Uri>> = runCatching {
        // Collection progress passes through HalfProgressReporter, and writing progress starts at
        // 50, so the caller sees one 0 to 100 scale. getOrThrow turns a collection failure into
        // the failure of the whole runCatching.
        val all = collectExportData(dataTypes, HalfProgressReporter(onProgress)).getOrThrow()
        all.entries.mapIndexed { index, (type, rows) ->
            val step: (Int, String) -> Unit = { p, m -> onProgress(50 + (index * 100 + p) / (2 * all.size), m) }
            // Matching ignores case, and any format other than PDF or EXCEL produces CSV.
            when (format.uppercase()) {
                "PDF" -> {
                    // The PDF writer needs a target Uri, so the file is first placed in the app's
                    // external files directory, with a millisecond timestamp in its name.
                    val file = File(context.getExternalFilesDir(null), "${type}_export_${System.currentTimeMillis()}.pdf")
                    exportToPdf(rows, type, Uri.fromFile(file), step).getOrThrow()
                    FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                }
                "EXCEL" -> exportToExcel(rows, type, step).getOrThrow()
                else -> exportToCsv(rows, type, step).getOrThrow()
            }
        }
    }

    /**
     * Writes the getInventoryData keys, which is the layout importProductsFromCsv reads back.
     */
    suspend fun exportProductsToCsv(): Result<Uri> = exportToCsv(getInventoryData(), "productos")

    suspend fun exportStockMovementsToCsv(): Result<Uri> = exportToCsv(getStockMovementsData(), "movimientos")

    /**
     * Lee el CSV de productos que exporta exportProductsToCsv: actualiza los productos que ya
     * existen (por id) y agrega los demás mientras el plan lo permita. Devuelve cuántos guardó.
     */
    suspend fun importProductsFromCsv(source: Uri): Result<Int> = runCatching {
        // Reads the whole file as UTF-8 lines on the IO dispatcher. A null stream from the content
        // resolver becomes a failure.
        val lines = withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(source)?.bufferedReader(Charsets.UTF_8)?.use { it.readLines() }
                ?: throw Exception("No se pudo abrir el archivo")
        }.fold(mutableListOf<String>()) { rows, line ->
            // Un salto de línea dentro de comillas sigue la misma fila
            if (rows.lastOrNull()?.count { it == '"' }?.rem(2) == 1) rows[rows.lastIndex] += "\n" + line else rows += line
            // Rows are rebuilt before parsing. While the row built so far holds an odd number of
            // quote characters, a quoted cell is still open, so the next line is appended to it
            // after a newline. Example: a line ending in "Caja and a next line of grande",5 become
            // one row.
            rows
        }.filter { it.isNotBlank() }
        // Blank rows are removed before this check, so a file holding only blank lines counts as
        // empty.
        if (lines.isEmpty()) throw Exception("El archivo está vacío")
        // Strips a leading byte order mark, then turns each Spanish title back into its key
        // through HEADERS, so Nombre becomes name. Titles that match no entry are kept as written,
        // so a header row of English keys works too.
        val keys = parseCsvLine(lines.first().removePrefix("\uFEFF")).map { h -> HEADERS.entries.firstOrNull { it.value == h }?.key ?: h }
        if ("name" !in keys) throw Exception("El archivo no tiene la columna Nombre")
        // This name-to-id lookup means a category cell that matches no current category keeps the
        // product's existing category.
        val categories = getCategories().associate { it.name to it.id }
        // Import fails here without a collection repository, because the limit service needs one.
        // The limits object is built once and asked again before every new product.
        val limits = UsageLimitsService(inventoryRepository, customerRepository, collectionRepository ?: throw Exception("La importación no está disponible aquí"))
        var saved = 0
        lines.drop(1).forEach { line ->
            val row = keys.zip(parseCsvLine(line)).toMap()
            // Matching is by id only; a row with a blank or unknown id is treated as a new
            // product.
            val existing = row["id"]?.takeIf { it.isNotBlank() }?.let { inventoryRepository.getProductById(it) }
            // A new product keeps the row's id when one is given; otherwise it gets a random UUID.
            val base = existing ?: Product(id = row["id"]?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString())
            // Each field takes the cell when it parses and otherwise keeps the base value. A price
            // of abc or a stock of 2.5 keeps the old number. isActive accepts only true or false.
            // A blank description or supplier keeps the current one.
            val product = base.copy(
                name = row["name"] ?: base.name,
                description = row["description"]?.ifBlank { null } ?: base.description,
                sku = row["sku"] ?: base.sku,
                purchasePrice = row["purchasePrice"]?.toDoubleOrNull() ?: base.purchasePrice,
                salePrice = row["salePrice"]?.toDoubleOrNull() ?: base.salePrice,
                stockQuantity = row["stockQuantity"]?.toIntOrNull() ?: base.stockQuantity,
                minimumStock = row["minimumStock"]?.toIntOrNull() ?: base.minimumStock,
                customCategoryId = row["category"]?.let { categories[it] } ?: base.customCategoryId,
                supplier = row["supplier"]?.ifBlank { null } ?: base.supplier,
                isActive = row["isActive"]?.toBooleanStrictOrNull() ?: base.isActive,
                createdAt = row["createdAt"]?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() } ?: base.createdAt
            )
            // A row whose name ends up blank is skipped and not counted.
            if (product.name.isBlank()) return@forEach
            if (existing != null) {
                inventoryRepository.updateProduct(product)
            } else {
                // Cada alta pasa por el límite del plan
                val check = limits.checkProductLimit()
                // Because the check runs before every add, it counts earlier rows of this same
                // file. Reaching the limit fails the import with the number saved so far, and
                // those products stay saved.
                if (!check.canAdd) throw Exception("${check.message} Se importaron $saved productos.")
                inventoryRepository.addProduct(product)
            }
            // Counts both updated and added products.
            saved++
        }
        saved
    }

    /** Una línea CSV: comillas dobles encierran comas y "" es una comilla. */
    private fun parseCsvLine(line: String): List<String> {
        // Splits one rebuilt row into cells: a,"b,c",x gives the three cells a, b,c and x.
        val cells = mutableListOf<String>()
        val cell = StringBuilder()
        var quoted = false
        var i = 0
        while (i < line.length) {
            val ch = line[i]
            when {
                // Inside quotes, a doubled quote adds one quote character and skips the second
                // one.
                quoted && ch == '"' && line.getOrNull(i + 1) == '"' -> { cell.append('"'); i++ }
                // A lone quote only toggles quoted mode and is not copied into the cell.
                ch == '"' -> quoted = !quoted
                ch == ',' && !quoted -> { cells += cell.toString(); cell.clear() }
                else -> cell.append(ch)
            }
            i++
        }
        // The last cell is added after the loop. An empty line therefore yields one empty cell,
        // and a trailing comma yields a trailing empty cell.
        return cells + cell.toString()
    }

    companion object {
        /**
         * Used in both directions: export writes these titles, and import takes the first key
         * whose title matches. The titles must therefore stay distinct.
         */
        private val HEADERS = mapOf(
            "id" to "ID", "name" to "Nombre", "description" to "Descripción", "sku" to "SKU",
            "purchasePrice" to "Precio de compra", "salePrice" to "Precio de venta", "stockQuantity" to "Stock",
            "minimumStock" to "Stock mínimo", "category" to "Categoría", "supplier" to "Proveedor", "isActive" to "Activo",
            "createdAt" to "Fecha de creación", "date" to "Fecha", "product" to "Producto", "movementType" to "Tipo de movimiento",
            "quantity" to "Cantidad", "previousStock" to "Stock anterior", "newStock" to "Stock nuevo", "reason" to "Motivo",
            "unitCost" to "Costo unitario", "notes" to "Notas", "customer" to "Cliente", "items" to "Productos",
            "total" to "Total", "paymentMethod" to "Método de pago", "status" to "Estado", "companyName" to "Empresa",
            "phone" to "Teléfono", "email" to "Correo", "address" to "Dirección", "totalPurchases" to "Total de compras",
            "lastPurchaseDate" to "Última compra", "amount" to "Monto", "receiptNumber" to "N° de comprobante",
            "number" to "Número", "itemCount" to "Cantidad de productos", "subtotal" to "Subtotal", "tax" to "IVA",
            "template" to "Plantilla", "customerCount" to "Clientes", "color" to "Color", "icon" to "Ícono"
        )
    }
}
