/*
 * Walks an android.graphics.Path on API 34 and later with the platform PathIterator, reporting
 * each segment as a PathSegmentType and writing its floats into the caller's array. hasMore and
 * nextSegment share the pathIterator field, so each nextSegment call moves it on by one verb
 * unless a run started from a conic is still pending in converter. countSegments walks a fresh
 * iterator taken from path and leaves that position alone. When conicEvaluation is AsQuadratics,
 * conics go through converter and come out as Quadratic results.
 */
package app.path.segments

import android.graphics.Path
import android.graphics.PathIterator
import androidx.graphics.path.ConicConverter

@Suppress("NewApi")
class PathIteratorApi34(
    path: Path,
    conicEvaluation: ConicEvaluation,
    conicWeight: Float
) : PathIteratorBase(path, conicEvaluation, conicWeight) {
    val pathIterator: PathIterator
    val converter = ConicConverter()
    init {
        // The field iterator is taken once here, and every hasMore and nextSegment call consumes
        // it in order.
        pathIterator = path.pathIterator
        converter.c = FloatArray(10 * 13)
    }

    override fun countSegments(convertConics: Boolean): Int {
        // Conics are split only when the caller asks and this iterator was built with
        // AsQuadratics; otherwise each verb counts as one, so a path of move, conic, close gives
        // 3.
        val asQuads = convertConics && conicEvaluation == ConicEvaluation.AsQuadratics
        var count = 0
        val buf = FloatArray(8)
        val path = path.pathIterator
        while (path.hasNext()) {
            if (path.next(buf, 0) == PathIterator.VERB_CONIC && asQuads) {
                converter.a(
                    buf[6],
                    conicWeight,
                    buf,
                    0
                )
                count += converter.a
            } else {
                count++
            }
        }
        return count
    }

    override fun hasMore(): Boolean = pathIterator.hasNext()

    override fun nextSegment(offset: Int, result: FloatArray): PathSegmentType {
        // While converter.b is below converter.a, the pending run from the last conic is served
        // first and pathIterator does not advance.
        if (converter.b < converter.a) {
            converter.b(offset, result)
            return PathSegmentType.Quadratic
        }
        val verb = pathIterator.next(result, offset)
        val type = when (verb) {
            PathIterator.VERB_MOVE -> PathSegmentType.Move
            PathIterator.VERB_LINE -> PathSegmentType.Line
            PathIterator.VERB_QUAD -> PathSegmentType.Quadratic
            PathIterator.VERB_CONIC -> PathSegmentType.Conic
            PathIterator.VERB_CUBIC -> PathSegmentType.Cubic
            PathIterator.VERB_CLOSE -> PathSegmentType.Close
            PathIterator.VERB_DONE -> PathSegmentType.Done
            else -> throw IllegalArgumentException("Unknown path segment type $verb")
        }
        // Conics are handed out as a run of quadratics when requested
        if (type == PathSegmentType.Conic && conicEvaluation == ConicEvaluation.AsQuadratics) {
            converter.a(
                result[offset + 6],
                conicWeight,
                result,
                offset,
            )
            if (converter.a > 0) {
                converter.b(offset, result)
            }
            return PathSegmentType.Quadratic
        }
        return type
    }
}
