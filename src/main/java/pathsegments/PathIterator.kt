/*
 * Abstract base for walking an android.graphics.Path verb by verb, with a shared point buffer that
 * subclasses fill.
 */
package pathsegments

import android.graphics.Path
import androidx.graphics.path.PathSegment.Type

abstract class PathIterator(
    val path: Path,
    val conicEvaluation: Int,
    val conicWeight: Float
)
{
    /**
     * Eight floats hold up to four x,y pairs per verb.
     */
    val points = FloatArray(8)

    abstract fun getVerbCount(forceClose: Boolean): Int

    abstract fun hasMore(): Boolean

    abstract fun nextVerb(points: FloatArray, offset: Int = 0): Type

    companion object {

        // Loads the native path library once for all iterators
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }

}
