package pathsegments

/** The kind of a path segment (Move, Line, Quadratic, Conic, Cubic, Close, Done): graphics-path's own type. */
typealias PathVerb = androidx.graphics.path.PathSegment.Type
