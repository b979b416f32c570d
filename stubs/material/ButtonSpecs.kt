// Stand-ins: Compose material's ButtonDefaults (elevation, buttonColors), ButtonColors, ButtonElevation, Colors.isLight,
// LocalContentColor and LocalColors under readable renames; colours are packed longs, dp floats. Colours and
// elevations are kept for reading only: the stand-in draws nothing.
package material

import androidx.compose.runtime.staticCompositionLocalOf
import graphics.ColorValue

class ButtonColorSpec(val background: Long, val content: Long, val disabledBackground: Long, val disabledContent: Long)

class ElevationSpec(val default: Float, val pressed: Float, val disabled: Float, val hovered: Float, val focused: Float)

object ButtonPresets {
    @JvmStatic
    fun elevation(default: Float, pressed: Float, disabled: Float, hovered: Float, focused: Float, composer: Any?, changed: Int, defaults: Int) =
        ElevationSpec(default, pressed, disabled, hovered, focused)

    @JvmStatic
    fun colors(background: Long, content: Long, disabledBackground: Long, disabledContent: Long, composer: Any?, changed: Int, defaults: Int) =
        ButtonColorSpec(background, content, disabledBackground, disabledContent)
}

class MaterialPalette(private val light: Boolean) {
    fun isLight() = light
}

object ContentColorLocal {
    @JvmField
    val LOCAL = staticCompositionLocalOf { ColorValue(0xff000000L shl 32) }
}

object PaletteLocal {
    @JvmField
    val LOCAL = staticCompositionLocalOf { MaterialPalette(true) }
}
