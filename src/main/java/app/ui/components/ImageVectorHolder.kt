/*
 * Wraps an ImageVector as an IconSource; equality and hash depend only on the wrapped vector, and
 * toString prints it under the label Vector rather than the class name.
 */
package app.ui.components

import androidx.compose.ui.graphics.vector.ImageVector
import icons.IconSource

data class ImageVectorHolder(
    val imageVector: ImageVector
) : IconSource() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVectorHolder) return false
        if (this.imageVector != other.imageVector) return false
        return true
    }

    override fun hashCode(): Int {
        return this.imageVector.hashCode()
    }

    override fun toString(): String {
        return "Vector(imageVector=" + this.imageVector + ")"
    }
}
