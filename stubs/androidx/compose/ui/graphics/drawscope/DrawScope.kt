// Stand-in for Compose UI's draw scope: it records what is drawn, as DrawOps a test can read from a canvas node.
package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.graphics.Color

sealed interface DrawStyle

data class Stroke(val width: Float) : DrawStyle

/** One recorded drawing call. */
data class DrawArc(val color: Color, val startAngle: Float, val sweepAngle: Float, val useCenter: Boolean, val style: DrawStyle)

/**
 * Only drawArc, without Compose's topLeft, size, alpha and blend arguments.
 */
class DrawScope internal constructor() {
    val ops = ArrayList<Any>()

    fun drawArc(color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean, style: DrawStyle) {
        ops.add(DrawArc(color, startAngle, sweepAngle, useCenter, style))
    }

    companion object {
        fun record(onDraw: DrawScope.() -> Unit): List<Any> = DrawScope().apply(onDraw).ops
    }
}
