/*
 * Walks an android Path verb by verb in two ways: the platform iterator on API 34 and up,
 * graphics-path's own iterator below it. Callers step with hasMore and nextVerb, which writes each
 * verb's points into their array at the given offset.
 */
package pathsegments

import android.graphics.Path
import androidx.annotation.RequiresApi
import androidx.graphics.path.PathSegment.Type

/** API 34 and up: walks the path with the platform's own path iterator. */
@RequiresApi(34)
class PathIteratorApi34Impl(path: Path, conicEvaluation: Int, conicWeight: Float) : PathIterator(path, conicEvaluation, conicWeight) {
    private val iterator = path.pathIterator

    override fun getVerbCount(forceClose: Boolean): Int {
        var count = 0
        // A fresh iterator counts, so the main one keeps its position; forceClose is not used here
        // and points serves only as scratch space.
        val counter = path.pathIterator
        while (counter.hasNext()) {
            counter.next(points, 0)
            count++
        }
        return count
    }

    override fun hasMore(): Boolean = iterator.hasNext()

    /**
     * Platform verb constants map to Type one to one; any other value becomes Done.
     */
    override fun nextVerb(points: FloatArray, offset: Int): Type = when (iterator.next(points, offset)) {
        android.graphics.PathIterator.VERB_MOVE -> Type.Move
        android.graphics.PathIterator.VERB_LINE -> Type.Line
        android.graphics.PathIterator.VERB_QUAD -> Type.Quadratic
        android.graphics.PathIterator.VERB_CONIC -> Type.Conic
        android.graphics.PathIterator.VERB_CUBIC -> Type.Cubic
        android.graphics.PathIterator.VERB_CLOSE -> Type.Close
        else -> Type.Done
    }
}

/** Below API 34: walks the path with graphics-path's iterator, which reads it natively. */
class PathIteratorPreApi34Impl(path: Path, conicEvaluation: Int, conicWeight: Float) : PathIterator(path, conicEvaluation, conicWeight) {
    /**
     * conicEvaluation is an ordinal into ConicEvaluation.entries; a value outside that range
     * throws here.
     */
    private val iterator = androidx.graphics.path.PathIterator(
        path, androidx.graphics.path.PathIterator.ConicEvaluation.entries[conicEvaluation], conicWeight
    )

    override fun getVerbCount(forceClose: Boolean): Int = iterator.calculateSize(forceClose)

    override fun hasMore(): Boolean = iterator.hasNext()

    override fun nextVerb(points: FloatArray, offset: Int): Type = iterator.next(points, offset)
}
