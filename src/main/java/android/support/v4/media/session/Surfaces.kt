/*
 * Builds a surface as a plain "box" node keyed by the content's class. Shape, colours, border and
 * elevation are accepted but ignored, and the content lambda is called with the composer.
 */
package android.support.v4.media.session

import compose.emit

/** The project's surface: a "box" node around its content (colours inert). */
object Surfaces {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun surface(
        modifier: ui.Modifier, shape: Any?, color: Long, contentColor: Long, border: Any?, elevation: Float, content: Any,
        composer: Any?, changed: Int, defaults: Int,
    ) = emit("box", content.javaClass, modifier) { (content as Function2<Any?, Any?, Any?>).invoke(composer, 0) }
}
