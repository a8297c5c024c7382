package pathsegments

import androidx.graphics.path.PathSegment.Type

/** The shared segments that end a contour (close) and the whole path (done); they carry no points. */
object PathSegmentMarkers {
    val done = PathSegment(Type.Done, emptyArray(), 0f)
    val close = PathSegment(Type.Close, emptyArray(), 0f)
}
