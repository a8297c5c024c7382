package pieces

import android.graphics.Path
import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pathsegments.PathSegment
import pathsegments.PathSegmentIterator
import pathsegments.PathSegmentMarkers
import pathsegments.PathVerb

/**
 * Iterating needs the device-only native library androidx.graphics.path, which PathIterator loads
 * when first used and which a JVM host can't load: so far the job runs here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PathSegmentsTest {
    @Test fun segmentsCompareByContentAndIteratingLoadsTheNativeLibrary() {
        val quad = PathSegment(PathVerb.Quadratic, arrayOf(PointF(10f, 0f), PointF(20f, 0f), PointF(20f, 10f)), 0f)
        assertEquals(quad, PathSegment(PathVerb.Quadratic, arrayOf(PointF(10f, 0f), PointF(20f, 0f), PointF(20f, 10f)), 0f))
        assertEquals(PathVerb.Done, PathSegmentMarkers.done.type)
        assertEquals(0, PathSegmentMarkers.close.points.size)

        val path = Path().apply { moveTo(0f, 0f); lineTo(10f, 0f); quadTo(20f, 0f, 20f, 10f); close() }
        val error = assertThrows(UnsatisfiedLinkError::class.java) { PathSegmentIterator(path, 0, 0.25f) }
        assertTrue(error.message!!.contains("androidx.graphics.path"))
        assertTrue(error.stackTrace.any { it.className.startsWith("pathsegments.PathIterator") })
    }
}
