/*
 * Adapts a PathIterator to Kotlin's Iterator by turning each verb and its raw float buffer into a
 * PathSegment. The implementation is chosen by SDK level once, at construction. Every call to next
 * reuses the same eight-float buffer and copies its values into new PointF objects, so returned
 * segments never share it. Done and Close return the shared PathSegmentMarkers objects.
 */
package pathsegments

import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import androidx.graphics.path.PathSegment.Type

class PathSegmentIterator(path: Path, conicEvaluation: Int,
                          conicWeight: Float
) : Iterator<PathSegment> {

    val pathIterator: PathIterator = if (Build.VERSION.SDK_INT >= 34) {
        PathIteratorApi34Impl(path, conicEvaluation, conicWeight)
    } else {
        PathIteratorPreApi34Impl(path, conicEvaluation, conicWeight)
    }

    override fun hasNext(): Boolean {
        return pathIterator.hasMore()
    }

    override fun next(): PathSegment {
        val buffer = pathIterator.points
        val verb = pathIterator.nextVerb(buffer)
        if (verb == Type.Done) {
            return PathSegmentMarkers.done
        }

        if (verb == Type.Close) {
            return PathSegmentMarkers.close
        }

        // For a conic, the weight sits at index 6, just after the six floats of its three points.
        val conicWeight = if (verb == Type.Conic) {
            buffer[6]
        } else {
            // Segments of any other type carry a weight of 0.
            0f
        }

        // The first five verbs carry 1, 2, 3, 3 and 4 points, read pairwise from the buffer
        val points: Array<PointF?> = when (verb.ordinal) {
            0 -> arrayOf(PointF(buffer[0], buffer[1]))
            1 -> arrayOf(PointF(buffer[0], buffer[1]), PointF(buffer[2], buffer[3]))
            2, 3 -> arrayOf(
                PointF(buffer[0], buffer[1]),
                PointF(buffer[2], buffer[3]),
                PointF(buffer[4], buffer[5])
            )
            4 -> arrayOf(
                PointF(buffer[0], buffer[1]),
                PointF(buffer[2], buffer[3]),
                PointF(buffer[4], buffer[5]),
                PointF(buffer[6], buffer[7])
            )
            else -> emptyArray()
        }
        return PathSegment(verb, points, conicWeight)
    }

}
