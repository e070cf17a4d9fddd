/*
 * Describes an invoice line along with its JSON form. total multiplies unit price by quantity and
 * subtracts discount as a flat amount. The companion's serializer() returns InvoiceItemSerializer,
 * which writes and reads a plain JSON object with one key per field.
 */
package com.elveno.app.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Línea de una factura.
 */
data class InvoiceItem(
    val productName: String = "",
    val description: String = "",
    val pricePerUnit: Double = 0.0,
    val quantity: Int = 1,
    val discount: Double = 0.0,
    val productId: String? = null,
    val sku: String? = null,
    val notes: String? = null
) {
    val unitPrice: Double get() = pricePerUnit
    /**
     * Discount is subtracted once per line: 2.5 × 4 − 1 = 9.0.
     */
    val total: Double get() = pricePerUnit * quantity - discount

    companion object {
        fun serializer(): KSerializer<InvoiceItem> = InvoiceItemSerializer
    }
}

/** Serializador JSON de InvoiceItem, escrito a mano (el build no usa el plugin de serialización). */
private object InvoiceItemSerializer : KSerializer<InvoiceItem> {
    override val descriptor = buildClassSerialDescriptor("com.elveno.app.domain.model.InvoiceItem")

    /**
     * The casts to JsonEncoder and JsonDecoder mean this serializer works only with the Json
     * format; any other format fails with ClassCastException.
     */
    override fun serialize(encoder: Encoder, value: InvoiceItem) = (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
        put("productName", value.productName)
        put("description", value.description)
        put("pricePerUnit", value.pricePerUnit)
        put("quantity", value.quantity)
        put("discount", value.discount)
        // Null optional fields are written as JSON null, which contentOrNull reads back as null.
        put("productId", value.productId)
        put("sku", value.sku)
        put("notes", value.notes)
    })

    override fun deserialize(decoder: Decoder): InvoiceItem {
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        fun text(key: String) = json[key]?.jsonPrimitive?.contentOrNull
        // Missing keys take the defaults: quantity 1 and zero for money. Numbers are parsed from
        // the primitive's text, so a value that is not a number makes decoding throw.
        return InvoiceItem(
            text("productName") ?: "", text("description") ?: "", text("pricePerUnit")?.toDouble() ?: 0.0,
            text("quantity")?.toInt() ?: 1, text("discount")?.toDouble() ?: 0.0, text("productId"), text("sku"), text("notes")
        )
    }
}
