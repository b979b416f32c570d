// Stand-in: Compose UI's DrawContext over an android.graphics.Canvas: its size, its canvas (save, clip to a path) and
// its transform (common.TransformOps), which reaches the context again.
package canvas

import common.TransformOps
import graphics.PathSupport

class DrawContext(canvas: android.graphics.Canvas, private var size: Long) {
    class DrawCanvas(val canvas: android.graphics.Canvas) {
        fun save() = canvas.save()

        fun clipPath(path: PathSupport.Holder) = canvas.clipPath(path.path)
    }

    private val drawCanvas = DrawCanvas(canvas)
    val transform = TransformOps(this)

    fun currentSize() = size

    fun setSize(size: Long) {
        this.size = size
    }

    fun canvas() = drawCanvas
}
