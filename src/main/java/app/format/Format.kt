/*
 * Maps a frame direction to its log label; any index other than 0 or 1 throws
 * IndexOutOfBoundsException.
 */
package app.format

// The frame direction label of the shrunk ComponentBuilderImpl's frame logger, written from its calls: 0 in, 1 out.
object Format {
    @JvmStatic
    fun label(direction: Int) = listOf("INBOUND", "OUTBOUND")[direction]
}
