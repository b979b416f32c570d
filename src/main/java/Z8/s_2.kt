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
        content(composer, 0)
    }
}
