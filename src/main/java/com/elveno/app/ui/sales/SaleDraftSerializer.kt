/*
 * Converts SaleDraft to and from kotlinx.serialization's structured encoding, as three optional
 * elements: customerId, items and total. Decoding reads elements either in fixed order or by
 * index, sets one mask bit for each element it sees, and passes the mask with the values to a
 * SaleDraft constructor. Encoding skips any element that holds its default unless the format asks
 * for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.elveno.app.ui.sales

import app.ui.sales.SaleDraft
import app.ui.sales.SaleItemData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SaleDraftSerializer : GeneratedSerializer<SaleDraft> {

	/**
	 * The order of these elements fixes the indices 0 to 2 used below, and true marks each one as
	 * optional, so input may omit it.
	 */
	public override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.elveno.app.ui.sales.SaleDraft", this, 3).apply {
			addElement("customerId", true)
			addElement("items", true)
			addElement("total", true)
		}

	/**
	 * The item serializer comes from SaleDraft's own table at index 1, the same entry that
	 * deserialize and serialize use.
	 */
	public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		StringSerializer.nullable,
		SaleDraft.childSerializers[1],
		DoubleSerializer
	)

	public override fun deserialize(decoder: Decoder): SaleDraft {
		val descriptor = descriptor
		var bitMask0 = 0

		val composite = decoder.beginStructure(descriptor)
		val childSerializers = SaleDraft.childSerializers
		var customerId: String? = null
		var items: List<SaleItemData>? = null
		var total = 0.0

		// Sequential mode reads all three elements in order with no index lookups, so the mask is
		// 7, which is bits 1, 2 and 4 together.
		if (composite.decodeSequentially()) {
			customerId = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, customerId)
			items = composite.decodeSerializableElement(descriptor, 1, childSerializers[1], items)
			total = composite.decodeDoubleElement(descriptor, 2)
			bitMask0 = 7
		} else {
			var decoding = true

			while (decoding) {
				// Index -1 ends the structure, and any index outside 0 to 2 throws. Input holding
				// only total and customerId gives a mask of 4 or 1, which is 5.
				when (val index = composite.decodeElementIndex(descriptor)) {
					-1 -> decoding = false

					0 -> {
						customerId = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, customerId)
						bitMask0 = bitMask0 or 1
					}

					1 -> {
						items = composite.decodeSerializableElement(descriptor, 1, childSerializers[1], items)
						bitMask0 = bitMask0 or 2
					}

					2 -> {
						total = composite.decodeDoubleElement(descriptor, 2)
						bitMask0 = bitMask0 or 4
					}

					else -> throw UnknownFieldException(index)
				}
			}
		}

		composite.endStructure(descriptor)
		return SaleDraft(bitMask0, customerId, items, total)
	}

	public override fun serialize(encoder: Encoder, value: SaleDraft) {
		val descriptor = descriptor
		val composite = encoder.beginStructure(descriptor)

		with(SaleDraft.Companion) {
			if (composite.shouldEncodeElementDefault(descriptor, 0) || value.customerId != null) {
				composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.customerId)
			}

			if (composite.shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<SaleItemData>()) {
				composite.encodeSerializableElement(descriptor, 1, SaleDraft.childSerializers[1], value.items)
			}

			// compareTo counts -0.0 and NaN as different from 0.0, so a total of -0.0 is still
			// written.
			if (composite.shouldEncodeElementDefault(descriptor, 2) || value.total.compareTo(0.0) != 0) {
				composite.encodeDoubleElement(descriptor, 2, value.total)
			}
		}

		composite.endStructure(descriptor)
	}
}
