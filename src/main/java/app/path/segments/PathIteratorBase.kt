/*
 * Base for the path iterators: it holds the path, the conic mode and weight, and an 8-float buffer
 * that PathSegmentIterator passes as the result array at offset 0.
 */
package app.path.segments

import android.graphics.Path
import androidx.graphics.path.PathIterator.ConicEvaluation
import androidx.graphics.path.PathSegment.Type as PathSegmentType

abstract class PathIteratorBase(
    val path: Path,
    val conicEvaluation: ConicEvaluation,
    val conicWeight: Float
) {
    val buffer = FloatArray(8)


    abstract fun hasMore(): Boolean
    abstract fun nextSegment(offset: Int, result: FloatArray): PathSegmentType
    abstract fun countSegments(convertConics: Boolean): Int

    companion object {
        /**
         * Runs once when the class is first initialized, so the native library is loaded before
         * any iterator is built.
         */
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
