/*
 * Serializable line of a stored sale draft, with an extra constructor that checks that all four
 * fields were read.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.ui.sales

import com.elveno.app.ui.sales.SaleItemDataSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class SaleItemData(
    @JvmField
    val productId: String,
    @JvmField
    val productName: String,
    @JvmField
    val quantity: Int,
    @JvmField
    val unitPrice: Double
) {
    // The serializer's form: seen has one bit per element read, and all four are required.
    constructor(seen: Int, productId: String?, productName: String?, quantity: Int, unitPrice: Double) :
        this(productId ?: "", productName ?: "", quantity, unitPrice) {
        // 15 is binary 1111, one bit per field; for example seen = 7 means unitPrice was not read,
        // so the exception is thrown even though the blanks were already filled in.
        if (seen and 15 != 15) throwMissingFieldException(seen, 15, SaleItemDataSerializer.descriptor)
    }
}
