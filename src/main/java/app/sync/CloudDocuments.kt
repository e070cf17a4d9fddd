/*
 * Converts each domain model to a Firestore field map and back. Writers store dates as toString
 * text and enums by name. Readers use small typed accessors that give null for a missing or
 * mistyped field and then apply a default per field, so a partial document still yields a model;
 * only nested item entries are cast strictly. Each model has a DocumentSnapshot reader that
 * supplies the document id. userFromDocument combines the stored profile with the Auth account.
 */
package app.sync

import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionItem
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseCategory
import com.elveno.app.domain.model.ExpenseStatus
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.InvoiceItem
import com.elveno.app.domain.model.OrderItem
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import com.elveno.app.domain.model.StockMovement
import com.elveno.app.domain.model.BusinessSocialMedia
import com.elveno.app.domain.model.BusinessType
import com.elveno.app.domain.model.User
import com.elveno.app.domain.model.UserPreferences
import com.google.firebase.auth.FirebaseUser
import com.elveno.app.domain.model.localNow
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.datetime.LocalDateTime

// Documentos de Firestore de los modelos: fechas como texto ISO, enums por nombre.

private typealias Doc = Map<String, Any?>

/**
 * Any non-string value, including a number, reads as null.
 */
private fun Doc.s(k: String) = this[k] as? String
/**
 * Accepts any Number, so a whole value that Firestore returns as a Long still reads as a Double,
 * e.g. stored 5 gives 5.0.
 */
private fun Doc.d(k: String) = (this[k] as? Number)?.toDouble()
/**
 * Fractions are truncated toward zero, e.g. a stored 2.9 reads as 2.
 */
private fun Doc.i(k: String) = (this[k] as? Number)?.toInt()
/**
 * Only a real Boolean counts; the text true reads as null.
 */
private fun Doc.b(k: String) = this[k] as? Boolean
/**
 * Text that LocalDateTime.parse rejects gives null instead of throwing, and the caller's default
 * applies.
 */
private fun Doc.t(k: String) = s(k)?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() }
/**
 * A missing or non-list field gives an empty list; the elements are not checked here.
 */
@Suppress("UNCHECKED_CAST") private fun Doc.list(k: String) = (this[k] as? List<Any?>).orEmpty()
/**
 * The unchecked cast doesn't verify keys or values; a missing or non-map field gives an empty map.
 */
@Suppress("UNCHECKED_CAST") private fun Doc.map(k: String) = (this[k] as? Map<String, Any?>).orEmpty()
/**
 * Compares the stored name with each constant's name; an unknown or missing name yields default,
 * so a renamed constant reads as the default.
 */
private inline fun <reified E : Enum<E>> Doc.e(k: String, default: E) =
    s(k)?.let { n -> enumValues<E>().firstOrNull { it.name == n } } ?: default

/**
 * A missing document has null data, which reads as an empty map and so gives an all-default model.
 */
private fun DocumentSnapshot.fields(): Doc = data.orEmpty()

/**
 * The timestamps are written as ISO text through toString, which t() parses back.
 */
fun Product.toDocument(): Doc = mapOf(
    "id" to id, "name" to name, "description" to description, "sku" to sku,
    "purchasePrice" to purchasePrice, "salePrice" to salePrice, "stockQuantity" to stockQuantity,
    "minimumStock" to minimumStock, "customCategoryId" to customCategoryId, "supplier" to supplier,
    "photoUrl" to photoUrl, "thumbnailUrl" to thumbnailUrl, "imageBackupUrl" to imageBackupUrl,
    "isActive" to isActive, "createdAt" to createdAt.toString(), "updatedAt" to updatedAt.toString()
)

/**
 * The id comes from the document itself, not from the stored id field.
 */
fun DocumentSnapshot.toProductDocument(): Product = fields().toProduct(id)

/**
 * A missing name or sku becomes empty text, prices and stock become zero and isActive becomes
 * true. A missing timestamp takes the time of reading, so it differs from one read to the next.
 */
fun Map<String, Any?>.toProduct(id: String): Product = let { m ->
    Product(
        id = id, name = m.s("name") ?: "", description = m.s("description"), sku = m.s("sku") ?: "",
        purchasePrice = m.d("purchasePrice") ?: 0.0, salePrice = m.d("salePrice") ?: 0.0,
        stockQuantity = m.i("stockQuantity") ?: 0, minimumStock = m.i("minimumStock") ?: 0,
        customCategoryId = m.s("customCategoryId") ?: "", supplier = m.s("supplier"),
        photoUrl = m.s("photoUrl"), thumbnailUrl = m.s("thumbnailUrl"), imageBackupUrl = m.s("imageBackupUrl"),
        isActive = m.b("isActive") ?: true, createdAt = m.t("createdAt") ?: localNow(),
        updatedAt = m.t("updatedAt") ?: localNow()
    )
}

/**
 * movementType is stored by enum name, the timestamp as text.
 */
fun StockMovement.toDocument(): Doc = mapOf(
    "id" to id, "productId" to productId, "movementType" to movementType.name, "quantity" to quantity,
    "reason" to reason, "description" to description, "referenceId" to referenceId, "unitCost" to unitCost,
    "previousStock" to previousStock, "newStock" to newStock, "userId" to userId,
    "timestamp" to timestamp.toString(), "notes" to notes
)

fun DocumentSnapshot.toStockMovementDocument(): StockMovement = fields().toStockMovement(id)

/**
 * The fallback movementType comes from a default-constructed StockMovement, so it follows the
 * model's own default.
 */
fun Map<String, Any?>.toStockMovement(id: String): StockMovement = let { m ->
    StockMovement(
        id = id, productId = m.s("productId") ?: "", movementType = m.e("movementType", StockMovement().movementType),
        quantity = m.i("quantity") ?: 0, reason = m.s("reason") ?: "", description = m.s("description"),
        referenceId = m.s("referenceId"), unitCost = m.d("unitCost"), previousStock = m.i("previousStock") ?: 0,
        newStock = m.i("newStock") ?: 0, userId = m.s("userId"), timestamp = m.t("timestamp") ?: localNow(),
        notes = m.s("notes")
    )
}

/**
 * lastPurchaseDate is optional and written as null when absent.
 */
fun Customer.toDocument(): Doc = mapOf(
    "id" to id, "name" to name, "address" to address, "phone" to phone, "email" to email, "notes" to notes,
    "taxId" to taxId, "createdAt" to createdAt.toString(), "creditBalance" to creditBalance, "userId" to userId,
    "code" to code, "companyName" to companyName, "totalPurchases" to totalPurchases,
    "lastPurchaseDate" to lastPurchaseDate?.toString(), "accessToken" to accessToken
)

fun DocumentSnapshot.toCustomerDocument(): Customer = fields().toCustomer(id)

/**
 * creditBalance and totalPurchases default to zero, while lastPurchaseDate stays null when it is
 * absent or unparseable.
 */
fun Map<String, Any?>.toCustomer(id: String): Customer = let { m ->
    Customer(
        id = id, name = m.s("name") ?: "", address = m.s("address"), phone = m.s("phone"), email = m.s("email"),
        notes = m.s("notes"), taxId = m.s("taxId"), createdAt = m.t("createdAt") ?: localNow(),
        creditBalance = m.d("creditBalance") ?: 0.0, userId = m.s("userId"), code = m.s("code"),
        companyName = m.s("companyName"), totalPurchases = m.d("totalPurchases") ?: 0.0,
        lastPurchaseDate = m.t("lastPurchaseDate"), accessToken = m.s("accessToken")
    )
}

/**
 * Sale items are embedded as a list of maps inside the sale document; paymentMethod and status are
 * stored by name.
 */
fun Sale.toDocument(): Doc = mapOf(
    "id" to id, "customerId" to customerId, "customerName" to customerName, "total" to total,
    "items" to items.map { mapOf("productId" to it.productId, "productName" to it.productName,
        "quantity" to it.quantity, "unitPrice" to it.unitPrice) },
    "date" to date.toString(), "paymentMethod" to paymentMethod.name, "note" to note, "status" to status.name,
    "canceledAt" to canceledAt?.toString(), "canceledReason" to canceledReason
)

fun DocumentSnapshot.toSaleDocument(): Sale = fields().toSale(id)

/**
 * An items entry that isn't a map throws ClassCastException. Inside each item, absent fields
 * become empty text or zero, and the enum fallbacks come from a default Sale.
 */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.toSale(id: String): Sale = let { m ->
    Sale(
        id = id, customerId = m.s("customerId"), customerName = m.s("customerName"), total = m.d("total") ?: 0.0,
        items = m.list("items").map { (it as Doc).let { x -> SaleItem(x.s("productId") ?: "",
            x.s("productName") ?: "", x.i("quantity") ?: 0, x.d("unitPrice") ?: 0.0) } },
        date = m.t("date") ?: localNow(), paymentMethod = m.e("paymentMethod", Sale().paymentMethod),
        note = m.s("note"), status = m.e("status", Sale().status), canceledAt = m.t("canceledAt"),
        canceledReason = m.s("canceledReason")
    )
}

/**
 * category and status are stored by enum name.
 */
fun Expense.toDocument(): Doc = mapOf(
    "id" to id, "description" to description, "amount" to amount, "category" to category.name,
    "supplier" to supplier, "date" to date.toString(), "receiptNumber" to receiptNumber, "notes" to notes,
    "status" to status.name
)

fun DocumentSnapshot.toExpenseDocument(): Expense = fields().toExpense(id)

/**
 * A missing or unknown category reads as SUPPLIES and status as PAID.
 */
fun Map<String, Any?>.toExpense(id: String): Expense = let { m ->
    Expense(
        id = id, description = m.s("description") ?: "", amount = m.d("amount") ?: 0.0,
        category = m.e("category", ExpenseCategory.SUPPLIES), supplier = m.s("supplier"),
        date = m.t("date") ?: localNow(), receiptNumber = m.s("receiptNumber"), notes = m.s("notes"),
        status = m.e("status", ExpenseStatus.PAID)
    )
}

/**
 * Each invoice item is embedded with its own product name, sku and pricing, and the template is
 * stored by name.
 */
fun Invoice.toDocument(): Doc = mapOf(
    "id" to id, "number" to number, "saleId" to saleId, "customerId" to customerId, "customerName" to customerName,
    "items" to items.map { mapOf("productName" to it.productName, "description" to it.description,
        "pricePerUnit" to it.pricePerUnit, "quantity" to it.quantity, "discount" to it.discount,
        "productId" to it.productId, "sku" to it.sku, "notes" to it.notes) },
    "subtotal" to subtotal, "tax" to tax, "total" to total, "date" to date.toString(),
    "template" to template.name, "notes" to notes
)

fun DocumentSnapshot.toInvoiceDocument(): Invoice = fields().toInvoice(id)

/**
 * An invoice item's quantity defaults to 1, unlike a sale item's 0, and its discount to 0.0; a
 * non-map entry throws.
 */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.toInvoice(id: String): Invoice = let { m ->
    Invoice(
        id = id, number = m.s("number") ?: "", saleId = m.s("saleId"), customerId = m.s("customerId"),
        customerName = m.s("customerName"),
        items = m.list("items").map { (it as Doc).let { x -> InvoiceItem(x.s("productName") ?: "",
            x.s("description") ?: "", x.d("pricePerUnit") ?: 0.0, x.i("quantity") ?: 1, x.d("discount") ?: 0.0,
            x.s("productId"), x.s("sku"), x.s("notes")) } },
        subtotal = m.d("subtotal") ?: 0.0, tax = m.d("tax") ?: 0.0, total = m.d("total") ?: 0.0,
        date = m.t("date") ?: localNow(), template = m.e("template", Invoice().template), notes = m.s("notes")
    )
}

fun CustomCategory.toDocument(): Doc = mapOf(
    "id" to id, "name" to name, "icon" to icon, "color" to color, "description" to description,
    "createdAt" to createdAt.toString(), "updatedAt" to updatedAt.toString(), "isActive" to isActive,
    "userId" to userId, "sortOrder" to sortOrder
)

fun DocumentSnapshot.toCustomCategoryDocument(): CustomCategory = fields().toCustomCategory(id)

/**
 * color falls back to a default CustomCategory's color, while the other text fields fall back to
 * empty.
 */
fun Map<String, Any?>.toCustomCategory(id: String): CustomCategory = let { m ->
    val c = CustomCategory()
    CustomCategory(
        id = id, name = m.s("name") ?: "", icon = m.s("icon") ?: "", color = m.s("color") ?: c.color,
        description = m.s("description"), createdAt = m.t("createdAt") ?: localNow(),
        updatedAt = m.t("updatedAt") ?: localNow(), isActive = m.b("isActive") ?: true,
        userId = m.s("userId") ?: "", sortOrder = m.i("sortOrder") ?: 0
    )
}

/**
 * userId comes from the caller rather than the model; customTemplate is written as null when
 * unset.
 */
fun Collection.toDocument(userId: String): Doc = mapOf(
    "id" to id, "userId" to userId, "name" to name, "description" to description,
    "items" to items.map { mapOf("productId" to it.productId, "notes" to it.notes, "displayOrder" to it.displayOrder,
        "isFeatured" to it.isFeatured, "specialPrice" to it.specialPrice, "qty" to it.qty, "isRequired" to it.isRequired) },
    "associatedCustomerIds" to associatedCustomerIds, "customerAccessTokens" to customerAccessTokens,
    "createdAt" to createdAt.toString(), "updatedAt" to updatedAt.toString(), "status" to status.name,
    "color" to color, "enableChat" to enableChat, "webTemplate" to webTemplate.name, "tags" to tags,
    "notes" to notes, "favorite" to favorite, "customTemplate" to customTemplate?.name, "isActive" to isActive
)

fun DocumentSnapshot.toCollectionDocument(): Collection = fields().toCollection(id)

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.toCollection(id: String): Collection = let { m ->
    val c = Collection()
    // Non-string ids and tags are dropped, and every token value becomes text through toString.
    // customTemplate is null only when the field is absent; any stored name is matched against the
    // webTemplate constants, and an unknown one reads as the default webTemplate.
    Collection(
        id = id, name = m.s("name") ?: "", description = m.s("description"),
        items = m.list("items").map { (it as Doc).let { x -> CollectionItem(x.s("productId") ?: "", x.s("notes"),
            x.i("displayOrder") ?: 0, x.b("isFeatured") ?: false, x.d("specialPrice"), x.d("qty"),
            x.b("isRequired") ?: false) } },
        associatedCustomerIds = m.list("associatedCustomerIds").filterIsInstance<String>(),
        customerAccessTokens = m.map("customerAccessTokens").mapValues { it.value.toString() },
        createdAt = m.t("createdAt") ?: localNow(), updatedAt = m.t("updatedAt") ?: localNow(),
        status = m.e("status", c.status), color = m.s("color"), enableChat = m.b("enableChat") ?: true,
        webTemplate = m.e("webTemplate", c.webTemplate), tags = m.list("tags").filterIsInstance<String>(),
        notes = m.s("notes"), favorite = m.b("favorite") ?: false,
        customTemplate = m.s("customTemplate")?.let { m.e("customTemplate", c.webTemplate) },
        isActive = m.b("isActive") ?: true
    )
}

/**
 * items keeps its keys and turns each OrderItem into a nested map; desiredDate is written as null
 * when absent.
 */
fun CollectionResponse.toDocument(): Doc = mapOf(
    "id" to id, "collectionId" to collectionId, "customerId" to customerId, "accessToken" to accessToken,
    "clientName" to clientName, "clientEmail" to clientEmail, "clientPhone" to clientPhone,
    "deliveryMethod" to deliveryMethod, "address" to address, "paymentMethod" to paymentMethod,
    "desiredDate" to desiredDate?.toString(), "urgent" to urgent, "observations" to observations,
    "items" to items.mapValues { (_, it) -> mapOf("quantity" to it.quantity, "rating" to it.rating,
        "notes" to it.notes, "customization" to it.customization) },
    "subtotal" to subtotal, "itemCount" to itemCount, "status" to status.name,
    "feedbackComments" to feedbackComments, "consentToContact" to consentToContact, "businessNotes" to businessNotes,
    "locationCity" to locationCity, "locationRegion" to locationRegion, "tags" to tags,
    "createdAt" to createdAt.toString(), "updatedAt" to updatedAt.toString()
)

fun DocumentSnapshot.toCollectionResponseDocument(): CollectionResponse = fields().toCollectionResponse(id)

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.toCollectionResponse(id: String): CollectionResponse = let { m ->
    val r = CollectionResponse()
    // items must be a map of maps, and a non-map value throws. A missing quantity reads as 0,
    // while rating stays null; status falls back to a default CollectionResponse's status.
    CollectionResponse(
        id = id, collectionId = m.s("collectionId") ?: "", customerId = m.s("customerId"),
        accessToken = m.s("accessToken"), clientName = m.s("clientName") ?: "", clientEmail = m.s("clientEmail") ?: "",
        clientPhone = m.s("clientPhone") ?: "", deliveryMethod = m.s("deliveryMethod") ?: "", address = m.s("address"),
        paymentMethod = m.s("paymentMethod") ?: "", desiredDate = m.t("desiredDate"), urgent = m.b("urgent") ?: false,
        observations = m.s("observations"),
        items = m.map("items").mapValues { (_, v) -> (v as Doc).let { x -> OrderItem(x.i("quantity") ?: 0,
            x.i("rating"), x.s("notes"), x.s("customization")) } },
        subtotal = m.d("subtotal") ?: 0.0, itemCount = m.i("itemCount") ?: 0, status = m.e("status", r.status),
        feedbackComments = m.s("feedbackComments"), consentToContact = m.b("consentToContact") ?: false,
        businessNotes = m.s("businessNotes"), locationCity = m.s("locationCity"), locationRegion = m.s("locationRegion"),
        tags = m.list("tags").filterIsInstance<String>(), createdAt = m.t("createdAt") ?: localNow(),
        updatedAt = m.t("updatedAt") ?: localNow()
    )
}

/**
 * Of the preferences, only notificationsEnabled is stored, at the top level. Social media is a
 * nested map or null, businessType is stored by name, and isEmailVerified is not written.
 */
fun User.toDocument(): Doc = mapOf(
    "id" to id, "name" to name, "email" to email, "phone" to phone, "businessName" to businessName,
    "businessType" to businessType?.name, "businessRut" to businessRut, "businessAddress" to businessAddress,
    "businessDescription" to businessDescription, "businessPhone" to businessPhone, "businessEmail" to businessEmail,
    "businessSocialMedia" to businessSocialMedia?.let { mapOf("facebook" to it.facebook, "instagram" to it.instagram,
        "twitter" to it.twitter, "linkedin" to it.linkedin, "tiktok" to it.tiktok, "website" to it.website) },
    "businessLogoUrl" to businessLogoUrl, "profilePhotoUrl" to profilePhotoUrl,
    "createdAt" to createdAt?.toString(), "updatedAt" to updatedAt?.toString(), "lastLoginAt" to lastLoginAt?.toString(),
    "isCloudSyncEnabled" to isCloudSyncEnabled, "notificationsEnabled" to preferences.notificationsEnabled
)

/** Usuario desde users/{uid}; lo que falta en el documento sale de la cuenta de Auth. */
fun userFromDocument(fields: Map<String, Any?>?, firebaseUser: FirebaseUser): User = fields.orEmpty().let { m ->
    val social = m.map("businessSocialMedia")
    // email falls back to the account's email, while name falls back to empty. A null map, e.g.
    // after a failed read, gives a user from the account alone, with null timestamps and cloud
    // sync and notifications on. An empty social map becomes null, an unknown businessType name
    // reads as OTRO, and isEmailVerified always comes from the account.
    User(
        id = firebaseUser.uid, name = m.s("name") ?: "", email = m.s("email") ?: firebaseUser.email.orEmpty(),
        phone = m.s("phone"), businessName = m.s("businessName"),
        businessType = m.s("businessType")?.let { m.e("businessType", BusinessType.OTRO) },
        businessRut = m.s("businessRut"), businessAddress = m.s("businessAddress"),
        businessDescription = m.s("businessDescription"), businessPhone = m.s("businessPhone"),
        businessEmail = m.s("businessEmail"),
        businessSocialMedia = if (social.isEmpty()) null else BusinessSocialMedia(social.s("facebook"),
            social.s("instagram"), social.s("twitter"), social.s("linkedin"), social.s("tiktok"), social.s("website")),
        businessLogoUrl = m.s("businessLogoUrl"), profilePhotoUrl = m.s("profilePhotoUrl"),
        isEmailVerified = firebaseUser.isEmailVerified, createdAt = m.t("createdAt"), updatedAt = m.t("updatedAt"),
        lastLoginAt = m.t("lastLoginAt"), isCloudSyncEnabled = m.b("isCloudSyncEnabled") ?: true,
        preferences = UserPreferences(m.b("notificationsEnabled") ?: true)
    )
}
