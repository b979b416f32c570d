// Stand-in: Compose UI's Brush (PaintBrush: a solid colour) and Path (PathSupport: an android.graphics.Path with the
// rectangle it reuses for ovals, and the direction lookup), drawing on an android.graphics.Canvas.
package graphics

import android.graphics.Path
import android.graphics.RectF

class PaintBrush(val argb: Int)

object PathSupport {
    class Holder {
        val path = Path()
        var bounds: RectF? = null
    }

    @JvmStatic
    fun newPath() = Holder()

    /** 0 counter-clockwise, otherwise clockwise */
    @JvmStatic
    fun direction(kind: Int) = if (kind == 0) Path.Direction.CCW else Path.Direction.CW
}
