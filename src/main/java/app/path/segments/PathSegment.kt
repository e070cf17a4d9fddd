/*
 * Value type for one path segment, with equality, hashing and text based on the contents of its
 * points array rather than on the array object.
 */
package app.path.segments

import android.graphics.PointF
import androidx.graphics.path.PathSegment.Type as PathSegmentType

/**
 * Represents a segment of a path
 */
class PathSegment(
    val type: PathSegmentType,
    val points: Array<PointF>,
    val weight: Float
) {
    /**
     * Points are compared element by element with contentEquals, so two segments built from
     * separate arrays holding equal points are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PathSegment

        if (type != other.type) return false
        if (!points.contentEquals(other.points)) return false
        if (weight != other.weight) return false

        return true
    }

    /**
     * Mixes the same three fields that equals compares, with a factor of 31, so equal segments
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + points.contentHashCode()
        result = 31 * result + weight.hashCode()
        return result
    }

    override fun toString(): String =
        "PathSegment(type=$type, points=${points.contentToString()}, weight=$weight)"


}
