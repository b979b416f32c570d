// Stand-in: Compose UI's DrawScope (DrawingScope) over an android.graphics.Canvas of a given size and density, with
// its draw context (canvas.DrawContext, whose transform reaches the context again), drawRect in its compiled default
// form and the canvas restore that ends a clip (drawstate.CanvasState).
package drawing

import android.graphics.Paint
import canvas.DrawContext
import geometry.Offsets
import geometry.Sizes
import graphics.PaintBrush

class DrawingScope(canvas: android.graphics.Canvas, private val density: Float) {
    private val context = DrawContext(canvas, Offsets.of(canvas.width.toFloat(), canvas.height.toFloat()))

    fun toPx(dp: Int) = dp * density

    fun size() = context.currentSize()

    fun center() = Offsets.of(Sizes.width(size()) / 2, Sizes.height(size()) / 2)

    fun drawContext() = context

    companion object {
        /** drawRect(brush, topLeft, size, alpha, style) with its default mask */
        @JvmStatic
        fun drawRect(scope: DrawingScope, brush: PaintBrush, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) {
            val x = Offsets.x(topLeft)
            val y = Offsets.y(topLeft)
            val paint = Paint().apply { color = brush.argb }
            // The alpha replaces the brush colour's own alpha here, where Compose multiplies the
            // two, and style is ignored, so a Stroke still fills the rectangle.
            if (mask and 8 == 0) paint.alpha = (alpha * 255).toInt()
            scope.context.canvas().canvas.drawRect(x, y, x + Sizes.width(size), y + Sizes.height(size), paint)
        }
    }
}
