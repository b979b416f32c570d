/*
 * A Drawable that forwards drawing, alpha, colour filter and opacity to the drawable it wraps.
 */
package ui.compose

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

/** A drawable that draws [delegate] in its own bounds, as the painter it backs sizes it. */
class DrawableWrapper(@JvmField val delegate: Drawable) : Drawable() {
    override fun draw(canvas: Canvas) {
        // Copies this drawable's bounds onto the delegate before every draw, so the delegate
        // always fills the bounds it was last given.
        delegate.bounds = bounds
        delegate.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        delegate.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        delegate.colorFilter = colorFilter
    }

    /**
     * Reports the delegate's opacity, so it follows any change in the delegate.
     */
    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = delegate.opacity
}
