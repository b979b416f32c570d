/*
 * The app's default theme values: a fixed palette, a content padding, section dimensions and a
 * composition local of colours. Colours are Longs with ARGB in the upper 32 bits, which is why
 * isLight shifts a colour down before reading its channels.
 */
package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

class ThemeColor(private val packed: Long) {
    fun color() = packed
}

/** Colors packed as Compose packs them: ARGB in the high 32 bits. */
class Palette(val textColor: Long, val background: ThemeColor)

object AppTheme {
    private val palette = Palette(0xFF30313DL shl 32, ThemeColor(0xFFFFFFFFL shl 32))

    @JvmStatic
    fun contentPadding() = PaddingValues(20.dp)

    @JvmStatic
    fun palette(composer: runtime.Composer) = palette

    /** Light when the color's luminance (Rec. 709 weights) is above one half. */
    @JvmStatic
    fun isLight(color: Long): Boolean {
        // ushr moves the top 32 bits down without sign extension, and toInt then keeps exactly the
        // ARGB word.
        val argb = (color ushr 32).toInt()
        // Red, green and blue come from bits 16, 8 and 0, and alpha is ignored. For example, the
        // palette's text colour 0x30313D gives 0.2126 times 48, plus 0.7152 times 49, plus 0.0722
        // times 61, about 49.7. Divided by 255 that is about 0.19, so the colour counts as dark.
        val luminance = 0.2126 * (argb shr 16 and 0xFF) + 0.7152 * (argb shr 8 and 0xFF) + 0.0722 * (argb and 0xFF)
        // A value of exactly 0.5 does not count as light.
        return luminance / 255 > 0.5
    }

    /** The theme's colours as the content reads them. */
    @JvmField
    val LOCAL_COLORS = staticCompositionLocalOf { ThemeColors(0xFFFFFFFFL shl 32) }

    /** Runs content in the theme; the stand-in has no providers, so the colours stay the local's defaults. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun provide(colors: Any?, content: Any, composer: Any?, changed: Int) = (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
}

class SectionDimens(val gap: Float)

object Dimens {
    @JvmField val base = 4f
    @JvmField val section = SectionDimens(8f)
}
