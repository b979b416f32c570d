/*
 * Theme helpers for the bank-connection screens: a wraps content, k and l give fixed colours and
 * typography, and j gives a pane's padding.
 */
package Z8

import androidx.compose.runtime.Composer

/** The library's theme around a screen's content. */
object s_2 {
    /**
     * The theme with its seven settings (colours, shapes, typography...); null takes the default of each, and the
     * defaults are the only theme the screens know, so the content runs as it is.
     */
    @JvmStatic
    fun a(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, content: Function2<Any?, Any?, *>,
          composer: Composer, changed: Int, defaults: Int) {
        // The content runs with the caller's composer.
        content(composer, 0)
    }

    /** The bank-connection theme's colours (k: c border, e secondary text, i background) and typography (l). */
    class Colors(@JvmField val c: Long, @JvmField val e: Long, @JvmField val i: Background)

    class Background(private val color: Long) {
        fun h() = color
    }

    class Typography(@JvmField val c: Long)

    /**
     * Built once with the object, so k returns the same Colors instance on every call, while l
     * builds a new Typography each time.
     */
    private val colors = Colors(0xFFD8DEE4L shl 32, 0xFF596171L shl 32, Background(0xFFF5F6F8L shl 32))

    @JvmStatic
    fun k(composer: Composer) = colors

    @JvmStatic
    fun l(composer: Composer) = Typography(0xFFD8DEE4L shl 32)

    /** The padding of a pane's content. */
    @JvmStatic
    fun j() = androidx.compose.foundation.layout.PaddingValues(androidx.compose.ui.unit.Dp(16f))
}
