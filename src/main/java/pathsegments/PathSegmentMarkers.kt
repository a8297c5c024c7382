package pathsegments

/** The shared segments that end a contour (close) and the whole path (done); they carry no points. */
object PathSegmentMarkers {
    val done = PathSegment(PathVerb.Done, emptyArray(), 0f)
    val close = PathSegment(PathVerb.Close, emptyArray(), 0f)
}
