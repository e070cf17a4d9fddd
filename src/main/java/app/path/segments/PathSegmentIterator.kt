/*
 * Adapts the version-specific path iterators to a Kotlin Iterator of PathSegment. delegate is
 * chosen once by SDK level, and hasNext forwards to its hasMore. next asks it to fill its shared
 * buffer at offset 0, then copies those floats into fresh PointF objects, so a returned segment
 * stays valid after later calls overwrite the buffer.
 */
package app.path.segments

import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import androidx.graphics.path.PathIteratorPreApi34Impl

class PathSegmentIterator(
    path: Path,
    conicEvaluation: ConicEvaluation,
    conicWeight: Float
) : Iterator<PathSegment> {

    val delegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        PathIteratorApi34(path, conicEvaluation, conicWeight)
    } else {
        PathIteratorPreApi34Impl(path, conicEvaluation, conicWeight)
    }

    override fun hasNext(): Boolean = delegate.hasMore()

    override fun next(): PathSegment {
        val result = delegate.buffer
        return when (val verb = delegate.nextSegment(0, result)) {
            // Done and Close carry no points, so shared instances from SpecialSegments are
            // returned instead of new objects.
            PathSegmentType.Done -> SpecialSegments.doneSegment
            PathSegmentType.Close -> SpecialSegments.closeSegment
            else -> {
                // Only a Conic keeps a weight, read from index 6; a conic that the delegate split
                // into quadratics arrives as Quadratic and gets 0.
                val weight = if (verb == PathSegmentType.Conic) result[6] else 0f
                val points = run {
                    // The point count follows the type: 1 for Move, 2 for Line, 3 for Quadratic
                    // and Conic, and 4 for Cubic, each taken from consecutive x,y pairs. Any other
                    // type gets none.
                    when (verb) {
                        PathSegmentType.Line -> arrayOf(
                            PointF(result[0], result[1]),
                            PointF(result[2], result[3]),
                        )

                        PathSegmentType.Conic, PathSegmentType.Quadratic -> arrayOf(
                            PointF(result[0], result[1]),
                            PointF(result[2], result[3]),
                            PointF(result[4], result[5]),
                        )

                        PathSegmentType.Cubic -> arrayOf(
                            PointF(result[0], result[1]),
                            PointF(result[2], result[3]),
                            PointF(result[4], result[5]),
                            PointF(result[6], result[7]),
                        )

                        PathSegmentType.Move -> arrayOf(
                            PointF(result[0], result[1]),
                        )

                        // Special segments
                        else -> emptyArray()
                    }
                }
                PathSegment(verb, points, weight)
            }
        }
    }

}
