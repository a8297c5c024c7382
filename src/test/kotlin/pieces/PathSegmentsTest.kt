/*
 * Checks that PathSegmentIterator walks an android.graphics.Path verb by verb and returns the
 * points of each segment. A path with a move, a line, a quadratic, a cubic and a close is compared
 * as a whole against the expected list, so order, point values and the end of iteration are all
 * checked at once.
 */
package pieces

import android.graphics.Path
import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pathsegments.PathSegment
import pathsegments.PathSegmentIterator
import pathsegments.PathSegmentMarkers
import androidx.graphics.path.PathSegment.Type

/** pathsegments runs as device code here, where loading the device-only native library is a no-op. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["pathsegments"])
class PathSegmentsTest {
    /**
     * Turns a flat x, y list into points, two values per point, with a weight of 0.
     */
    private fun segment(type: Type, vararg xy: Float) = PathSegment(type, Array(xy.size / 2) { PointF(xy[2 * it], xy[2 * it + 1]) }, 0f)

    /**
     * Every segment after the move repeats its start point; for example the line runs from 1,2,
     * where the move left the pen, to 10,2.
     */
    @Test fun iteratingGivesEachVerbWithItsPointsThenEnds() {
        val path = Path().apply { moveTo(1f, 2f); lineTo(10f, 2f); quadTo(20f, 0f, 20f, 10f); cubicTo(5f, 5f, 6f, 6f, 7f, 8f); close() }
        val segments = PathSegmentIterator(path, 0, 0.25f).asSequence().toList()
        assertEquals(
            listOf(
                segment(Type.Move, 1f, 2f),
                segment(Type.Line, 1f, 2f, 10f, 2f),
                segment(Type.Quadratic, 10f, 2f, 20f, 0f, 20f, 10f),
                segment(Type.Cubic, 20f, 10f, 5f, 5f, 6f, 6f, 7f, 8f),
                PathSegmentMarkers.close,
            ),
            segments,
        )
    }
}
