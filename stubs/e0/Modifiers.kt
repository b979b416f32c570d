// Stand-in: Compose UI's Modifier companion (l.a), materializeModifier (a_2.c) and the alignments (b_2) under their
// short names; alignments are inert, the stand-in measures nothing.
package e0

import androidx.compose.ui.Modifier

/** The type of the Modifier companion, which compiled code declares fields and parameters with; a is the companion. */
interface l : ui.UiModifier {
    companion object {
        @JvmField
        val a: l = Modifier
    }
}

object a_2 {
    /**
     * This returns modifier as it is, whereas Compose's materializeModifier expands composed
     * elements into their results on the composer.
     */
    @JvmStatic
    fun c(composer: androidx.compose.runtime.Composer, modifier: Modifier): Modifier = modifier

    /** composed: the stand-in materializes at once, so the factory runs on the composer building the content. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier =
        modifier then (factory as (Modifier, androidx.compose.runtime.Composer, Int) -> Modifier)(Modifier, androidx.compose.runtime.currentComposer, 0)
}

object b_2 {
    /** Alignment.Start, Alignment.CenterVertically */
    @JvmField
    val v: Any = "Start"

    @JvmField
    val t: Any = "CenterVertically"

    /** Alignment.CenterHorizontally */
    @JvmField
    val n: g_2 = g_2("CenterHorizontally")

    /** Alignment.TopStart */
    @JvmField
    val q: Any = androidx.compose.ui.Alignment.TopStart
}
