/*
 * Composition locals for the body typography and the text colour; each default applies when no
 * provider sets one.
 */
package L6

import androidx.compose.runtime.staticCompositionLocalOf

/** The bank-connection theme's typography (f: body) and colours (d: the text colour), and their locals (p_2). */
class f_2(@JvmField val f: M0.L_2)

class e_2(@JvmField val d: Long)

object p_2 {
    @JvmField
    val f = staticCompositionLocalOf { f_2(M0.L_2()) }

    /**
     * shl 32 moves the colour value into the upper 32 bits of the Long.
     */
    @JvmField
    val g = staticCompositionLocalOf { e_2(0xFF353A44L shl 32) }
}
