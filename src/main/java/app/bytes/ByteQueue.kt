/*
 * Collects written byte sequences in memory, reads them back as copies, and shows them as hex.
 */
package app.bytes

import java.io.ByteArrayOutputStream

// The byte buffer and byte string ComponentBuilderImpl's frame logger (a part the shrunk file merged in) shows,
// written from its calls.
class ByteQueue {
    /**
     * Counts every byte ever written; reads never lower it.
     */
    @JvmField
    var size = 0L
    private val bytes = ByteArrayOutputStream()

    fun write(data: ByteSequence) {
        bytes.write(data.bytes)
        size += data.length()
    }

    // Both reads copy, leaving the bytes in place.
    fun readAll() = ByteSequence(bytes.toByteArray())

    /**
     * Follows Arrays.copyOf: with 3 bytes stored, readPrefix(5) pads the result with two zero
     * bytes, and a negative count throws.
     */
    fun readPrefix(count: Int) = ByteSequence(bytes.toByteArray().copyOf(count))
}

class ByteSequence(internal val bytes: ByteArray) {
    fun length() = bytes.size

    // Hex, two digits a byte.
    fun toDisplayString() = bytes.joinToString("") { "%02x".format(it) }
}
