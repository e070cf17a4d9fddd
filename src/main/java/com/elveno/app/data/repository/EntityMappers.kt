/*
 * Converts between domain models and Room entities in both directions. Timestamps become epoch
 * milliseconds in the system default time zone, enums are stored by name and read back with a
 * fixed fallback, lists become comma-joined strings, and sale items become a JSON array. Most
 * entity constructors are called positionally, so argument order must match the entity's parameter
 * order; a reorder between two parameters of the same type would compile and store values in the
 * wrong columns.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.CollectionEntity
import com.elveno.app.data.local.entity.CollectionItemEntity
import com.elveno.app.data.local.entity.CollectionResponseEntity
import com.elveno.app.data.local.entity.CollectionResponseItemEntity
import com.elveno.app.data.local.entity.CollectionResponseWithItemsEntity
import com.elveno.app.data.local.entity.CollectionWithItemsEntity
import com.elveno.app.data.local.entity.CustomCategoryEntity
import com.elveno.app.data.local.entity.CustomerEntity
import com.elveno.app.data.local.entity.ExpenseEntity
import com.elveno.app.data.local.entity.InspirationTipEntity
import com.elveno.app.data.local.entity.InvoiceEntity
import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.data.local.entity.SaleEntity
import com.elveno.app.data.local.entity.StockMovementEntity
import com.elveno.app.data.local.entity.toLocalDateTime
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionItem
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.CollectionStatus
import com.elveno.app.domain.model.CollectionWebTemplate
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseCategory
import com.elveno.app.domain.model.ExpenseStatus
import com.elveno.app.domain.model.InspirationTip
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.OrderItem
import com.elveno.app.domain.model.OrderStatus
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import com.elveno.app.domain.model.SaleStatus
import com.elveno.app.domain.model.StockMovement
import com.elveno.app.domain.model.TimeOfDay
import com.elveno.app.domain.model.TipCategory
import com.elveno.app.domain.model.localNow
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

// Modelos de dominio <-> filas de Room. Fechas en milisegundos (hora local), enums por nombre.

fun LocalDateTime.toEpochMillis(): Long = toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

/**
 * Looks up a constant by exact name; null or an unknown name returns the default, so a stored
 * status "FOO" read as SaleStatus becomes ACTIVE instead of throwing as valueOf would.
 */
private inline fun <reified E : Enum<E>> enumOr(name: String?, default: E) =
    enumValues<E>().firstOrNull { it.name == name } ?: default

/**
 * Inverse of joinToString(","): null gives an empty list and blank pieces are dropped, so "a,,b"
 * becomes [a, b] and "" becomes []. Values that contain a comma would come back split.
 */
private fun String?.splitList() = this?.split(',')?.filter { it.isNotBlank() }.orEmpty()

fun Product.toEntity() = ProductEntity(
    id, name, description, sku, purchasePrice, salePrice, stockQuantity, minimumStock, customCategoryId,
    supplier, photoUrl, thumbnailUrl, imageBackupUrl, isActive, createdAt.toEpochMillis(), updatedAt.toEpochMillis()
)

fun StockMovement.toEntity() = StockMovementEntity(
    id, productId, movementType.name, quantity, reason, description, referenceId, unitCost, previousStock, newStock,
    userId, timestamp.toEpochMillis(), notes
)

fun Customer.toEntity() = CustomerEntity(
    id, name, companyName, email, phone, address, totalPurchases, lastPurchaseDate?.toEpochMillis(), notes,
    createdAt.toEpochMillis(), accessToken
)

/**
 * Named arguments, so order does not matter here, unlike the positional toEntity above.
 */
fun CustomerEntity.toDomain() = Customer(
    id = id, name = name, address = address, phone = phone, email = email, notes = notes,
    createdAt = createdAt.toLocalDateTime(), companyName = companyName, totalPurchases = totalPurchases,
    lastPurchaseDate = lastPurchaseDate?.toLocalDateTime(), accessToken = accessToken
)

/** Los ítems de la venta van como arreglo JSON en sales.items. */
fun Sale.toEntity() = SaleEntity(
    id, customerId,
    buildJsonArray {
        // Only these four keys are written, so they are all a SaleItem gets back when the row is
        // read.
        items.forEach { item ->
            add(buildJsonObject {
                put("productId", item.productId); put("productName", item.productName)
                put("quantity", item.quantity); put("unitPrice", item.unitPrice)
            })
        }
    }.toString(),
    total, date.toEpochMillis(), paymentMethod.name, note, status.name, canceledAt?.toEpochMillis(), canceledReason
)

/**
 * customerName is not stored in the row; callers pass it in, otherwise it stays null.
 */
fun SaleEntity.toDomain(customerName: String? = null) = Sale(
    id = id, customerId = customerId,
    items = runCatching {
        // Any parse failure discards the whole item list, not just one item, through getOrDefault;
        // a missing key becomes "", 0 or 0.0.
        Json.parseToJsonElement(items).jsonArray.map { element ->
            val o: JsonObject = element.jsonObject
            SaleItem(o["productId"]?.jsonPrimitive?.content ?: "", o["productName"]?.jsonPrimitive?.content ?: "",
                o["quantity"]?.jsonPrimitive?.int ?: 0, o["unitPrice"]?.jsonPrimitive?.double ?: 0.0)
        }
    }.getOrDefault(emptyList()),
    total = total, date = date.toLocalDateTime(), paymentMethod = enumOr(paymentMethod, PaymentMethod.CASH),
    note = note, status = enumOr(status, SaleStatus.ACTIVE), canceledAt = canceledAt?.toLocalDateTime(),
    canceledReason = canceledReason, customerName = customerName
)

/**
 * createdAt comes from the caller so updates can keep the stored value; the last column is set to
 * the current time on every conversion.
 */
fun Expense.toEntity(createdAt: Long) = ExpenseEntity(
    id, description, amount, category.name, date.toEpochMillis(), notes, supplier, receiptNumber, status.name,
    createdAt, System.currentTimeMillis()
)

/**
 * Only the date timestamp is read back; an unknown category falls back to SUPPLIES and an unknown
 * status to PAID.
 */
fun ExpenseEntity.toDomain() = Expense(
    id, description, amount, enumOr(category, ExpenseCategory.SUPPLIES), supplier, date.toLocalDateTime(),
    receiptNumber, notes, enumOr(status, ExpenseStatus.PAID)
)

/**
 * Every invoice field passes through unchanged, including date, so no time conversion happens for
 * invoices.
 */
fun Invoice.toEntity() = InvoiceEntity(id, number, saleId, customerId, items, subtotal, tax, total, date, template, notes)

fun InvoiceEntity.toDomain() = Invoice(
    id = id, number = number, saleId = saleId, customerId = customerId, items = items, subtotal = subtotal,
    tax = tax, total = total, date = date, template = template, notes = notes
)

/**
 * Unlike the other mappers, dates are stored as LocalDateTime strings rather than epoch millis.
 */
fun CustomCategory.toEntity() = CustomCategoryEntity(
    id, name, icon, color, description, createdAt.toString(), updatedAt.toString(), isActive, userId, sortOrder
)

/**
 * An unparsable date string is replaced by the current time instead of failing the whole read.
 */
fun CustomCategoryEntity.toDomain() = CustomCategory(
    id, name, icon, color, description,
    runCatching { LocalDateTime.parse(createdAt) }.getOrElse { localNow() },
    runCatching { LocalDateTime.parse(updatedAt) }.getOrElse { localNow() }, isActive, userId, sortOrder
)

/** Los clientes asociados van separados por comas en collections.associatedCustomerIds. */
fun Collection.toEntity(userId: String) = CollectionEntity(
    id, userId, name, description, associatedCustomerIds.joinToString(","), createdAt.toEpochMillis(),
    updatedAt.toEpochMillis(), status.name, color, enableChat, webTemplate.name
)

/**
 * One row per item, keyed by the collection id; the collection row itself comes from toEntity.
 */
fun Collection.itemEntities() = items.map {
    CollectionItemEntity(collectionId = id, productId = it.productId, notes = it.notes,
        displayOrder = it.displayOrder, isFeatured = it.isFeatured, specialPrice = it.specialPrice)
}

/**
 * Item rows come back sorted by displayOrder; an unknown status falls back to DRAFT and an unknown
 * template to MODERN.
 */
fun CollectionWithItemsEntity.toDomain() = Collection(
    id = collection.id, name = collection.name, description = collection.description,
    items = items.sortedBy { it.displayOrder }.map { CollectionItem(it.productId, it.notes, it.displayOrder, it.isFeatured, it.specialPrice) },
    associatedCustomerIds = collection.associatedCustomerIds.splitList(),
    createdAt = collection.createdAt.toLocalDateTime(), updatedAt = collection.updatedAt.toLocalDateTime(),
    status = enumOr(collection.status, CollectionStatus.DRAFT), color = collection.color,
    enableChat = collection.enableChat, webTemplate = enumOr(collection.webTemplate, CollectionWebTemplate.MODERN)
)

/**
 * needsSync is chosen by the caller; the final column is always written as null.
 */
fun CollectionResponse.toEntity(needsSync: Boolean) = CollectionResponseEntity(
    id, collectionId, customerId, accessToken, clientName, clientEmail, clientPhone, deliveryMethod, address,
    paymentMethod, desiredDate?.toEpochMillis(), urgent, observations, subtotal, itemCount, status.name,
    feedbackComments, consentToContact, businessNotes, locationCity, locationRegion, tags.joinToString(","),
    createdAt.toEpochMillis(), updatedAt.toEpochMillis(), needsSync, null
)

/**
 * items is a map from product id to OrderItem, so each entry becomes one row tagged with the
 * response id.
 */
fun CollectionResponse.itemEntities() = items.map { (productId, it) ->
    CollectionResponseItemEntity(id, productId, it.quantity, it.rating, it.notes, it.customization)
}

/**
 * Delegates to the overload below with the item rows loaded alongside the response.
 */
fun CollectionResponseWithItemsEntity.toDomain() = response.toDomain(items)

/**
 * associate keeps the last row when two rows share a productId; an unknown status falls back to
 * APPROVED.
 */
fun CollectionResponseEntity.toDomain(items: List<CollectionResponseItemEntity>) = CollectionResponse(
    id = id, collectionId = collectionId, customerId = customerId, accessToken = accessToken,
    clientName = clientName, clientEmail = clientEmail, clientPhone = clientPhone, deliveryMethod = deliveryMethod,
    address = address, paymentMethod = paymentMethod, desiredDate = desiredDate?.toLocalDateTime(), urgent = urgent,
    observations = observations,
    items = items.associate { it.productId to OrderItem(it.quantity, it.rating, it.notes, it.customization) },
    subtotal = subtotal, itemCount = itemCount, status = enumOr(status, OrderStatus.APPROVED),
    feedbackComments = feedbackComments, consentToContact = consentToContact, businessNotes = businessNotes,
    locationCity = locationCity, locationRegion = locationRegion, tags = tags.splitList(),
    createdAt = createdAt.toLocalDateTime(), updatedAt = updatedAt.toLocalDateTime()
)

/**
 * createdAt is passed through as is, with no time conversion.
 */
fun InspirationTip.toEntity() = InspirationTipEntity(id, content, category.name, timeOfDay.name, isUsed, createdAt)

/**
 * An unknown category falls back to MOTIVATION and an unknown time of day to MORNING.
 */
fun InspirationTipEntity.toDomain() = InspirationTip(
    id, content, enumOr(category, TipCategory.MOTIVATION), enumOr(timeOfDay, TimeOfDay.MORNING), isUsed, createdAt
)
