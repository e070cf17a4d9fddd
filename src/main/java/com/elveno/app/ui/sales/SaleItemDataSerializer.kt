/*
 * Converts SaleItemData to and from structured encoding as four required elements: productId,
 * productName, quantity and unitPrice. Decoding reads them in fixed order or by index, sets one
 * mask bit for each element it sees, and passes the mask with the values to a SaleItemData
 * constructor. Encoding writes all four elements every time and never skips defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.elveno.app.ui.sales

import app.ui.sales.SaleItemData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SaleItemDataSerializer : GeneratedSerializer<SaleItemData> {

	/**
	 * Here false marks each element as required, unlike SaleDraft's optional ones. The indices 0
	 * to 3 follow this order.
	 */
	public override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.elveno.app.ui.sales.SaleItemData", this, 4).apply {
			addElement("productId", false)
			addElement("productName", false)
			addElement("quantity", false)
			addElement("unitPrice", false)
		}

	public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		StringSerializer,
		StringSerializer,
		IntSerializer,
		DoubleSerializer
	)

	public override fun deserialize(decoder: Decoder): SaleItemData {
		val descriptor = descriptor
		var bitMask0 = 0

		val composite = decoder.beginStructure(descriptor)
		// The strings start as null and the numbers as zero. An element missing from the input
		// keeps that starting value and leaves its mask bit clear.
		var productId: String? = null
		var productName: String? = null
		var quantity = 0
		var unitPrice = 0.0

		if (composite.decodeSequentially()) {
			productId = composite.decodeStringElement(descriptor, 0)
			productName = composite.decodeStringElement(descriptor, 1)
			quantity = composite.decodeIntElement(descriptor, 2)
			unitPrice = composite.decodeDoubleElement(descriptor, 3)
			// 15 sets bits 1, 2, 4 and 8, one for each element.
			bitMask0 = 15
		} else {
			var decoding = true

			while (decoding) {
				// Index -1 ends the loop, and any index outside 0 to 3 throws. Input holding only
				// productId and quantity gives a mask of 1 or 4, which is 5.
				when (val index = composite.decodeElementIndex(descriptor)) {
					-1 -> decoding = false

					0 -> {
						productId = composite.decodeStringElement(descriptor, 0)
						bitMask0 = bitMask0 or 1
					}

					1 -> {
						productName = composite.decodeStringElement(descriptor, 1)
						bitMask0 = bitMask0 or 2
					}

					2 -> {
						quantity = composite.decodeIntElement(descriptor, 2)
						bitMask0 = bitMask0 or 4
					}

					3 -> {
						unitPrice = composite.decodeDoubleElement(descriptor, 3)
						bitMask0 = bitMask0 or 8
					}

					else -> throw UnknownFieldException(index)
				}
			}
		}

		composite.endStructure(descriptor)
		return SaleItemData(bitMask0, productId, productName, quantity, unitPrice)
	}

	public override fun serialize(encoder: Encoder, value: SaleItemData) {
		val descriptor = descriptor
		val composite = encoder.beginStructure(descriptor)

		// Elements are written in descriptor order, which matches the indices that deserialize
		// expects.
		composite.encodeStringElement(descriptor, 0, value.productId)
		composite.encodeStringElement(descriptor, 1, value.productName)
		composite.encodeIntElement(descriptor, 2, value.quantity)
		composite.encodeDoubleElement(descriptor, 3, value.unitPrice)

		composite.endStructure(descriptor)
	}
}
