// Stand-in: Compose UI's drag-and-drop start under renamed names: the shadow builder that sizes the drag shadow from
// the packed size and draws it with the decoration, and the call that starts the platform's drag.
package dnd

import android.content.ClipData
import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import geometry.BoxedSize
import units.ScreenDensity

class DecorationShadowBuilder(val density: ScreenDensity, val size: Long, val drawDecoration: Function1<*, *>) : View.DragShadowBuilder() {
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        val box = BoxedSize(size)
        outShadowSize.set(box.width.toInt(), box.height.toInt())
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDrawShadow(canvas: Canvas) {
        (drawDecoration as (Canvas) -> Any?).invoke(canvas)
    }
}

object DragAndDropStarter {
    /** Starts dragging data from view with the builder's shadow; whether the platform started it. */
    @JvmStatic
    fun start(view: View, data: ClipData?, builder: View.DragShadowBuilder): Boolean = view.startDragAndDrop(data, builder, null, 0)
}
