// Stand-in for Compose UI's vector path nodes (PathNode and its subclasses) under the names the path parser uses:
// each command of a path's "d" string, absolute or relative, with its numbers.
package vector

/**
 * Unlike Compose's PathNode, carries no isCurve or isQuad flags.
 */
sealed class PathNode

class ClosePath private constructor() : PathNode() {
    override fun toString() = "ClosePath"

    companion object {
        @JvmField
        val INSTANCE = ClosePath()
    }
}

data class MoveNode(val x: Float, val y: Float) : PathNode()
data class RelativeMoveNode(val dx: Float, val dy: Float) : PathNode()
data class LineNode(val x: Float, val y: Float) : PathNode()
data class RelativeLineNode(val dx: Float, val dy: Float) : PathNode()
data class HorizontalNode(val x: Float) : PathNode()
data class RelativeHorizontalNode(val dx: Float) : PathNode()
data class VerticalNode(val y: Float) : PathNode()
data class RelativeVerticalNode(val dy: Float) : PathNode()
data class CurveNode(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val x3: Float, val y3: Float) : PathNode()
data class RelativeCurveNode(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float, val dx3: Float, val dy3: Float) : PathNode()
data class SmoothCurveNode(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : PathNode()
data class RelativeSmoothCurveNode(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float) : PathNode()
data class QuadNode(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : PathNode()
data class RelativeQuadNode(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float) : PathNode()
data class SmoothQuadNode(val x: Float, val y: Float) : PathNode()
data class RelativeSmoothQuadNode(val dx: Float, val dy: Float) : PathNode()

data class ArcNode(
    val horizontalEllipseRadius: Float, val verticalEllipseRadius: Float, val theta: Float,
    val isMoreThanHalf: Boolean, val isPositiveArc: Boolean, val arcStartX: Float, val arcStartY: Float,
) : PathNode()

data class RelativeArcNode(
    val horizontalEllipseRadius: Float, val verticalEllipseRadius: Float, val theta: Float,
    val isMoreThanHalf: Boolean, val isPositiveArc: Boolean, val arcStartDx: Float, val arcStartDy: Float,
) : PathNode()
