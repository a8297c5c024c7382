/*
 * Holds one path segment: its verb type, its points and a conic weight. equals and hashCode
 * compare the points array by content, so segments built from separate arrays with equal points
 * are equal.
 */
package pathsegments

import android.graphics.PointF
import androidx.graphics.path.PathSegment.Type

class PathSegment(val type: Type, val points: Array<PointF?>,
                  val weight: Float,) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PathSegment

        if (type != other.type) return false
        // Plain == on arrays would compare identity, so contentEquals is used to compare the
        // elements.
        if (!points.contentEquals(other.points)) return false
        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + points.contentHashCode()
        result = 31 * result + weight.hashCode()
        return result
    }

    override fun toString(): String {
        return "PathSegment(type=$type, points=${points.contentToString()}, weight=$weight)"
    }
}
