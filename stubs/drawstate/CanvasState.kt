// Stand-in: the inlined end of Compose's withTransform/clip block: the canvas restored and the size put back.
package drawstate

import canvas.DrawContext

object CanvasState {
    @JvmStatic
    fun restore(context: DrawContext, previousSize: Long) {
        context.canvas().canvas.restore()
        context.setSize(previousSize)
    }
}
