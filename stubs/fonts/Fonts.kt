// Stand-ins for Compose text's resource font and font-variation settings, renamed into the project's packages: a
// setting's CSS-style text ("'wght' 700.0"; a setting that scales with the font multiplies by the font scale), the
// per-thread Paint that applies them.
package fonts

import android.graphics.Paint
import androidx.compose.ui.unit.Density

class VariationSetting(val axisName: String, val value: Float, val scalesWithFont: Boolean = false)

class VariationSettings(val settings: List<VariationSetting>)

class ResourceFont(val resId: Int, val variationSettings: VariationSettings)

object TypefaceVariations {
    val paintHolder = ThreadLocal<Paint>()
}

/** Kind 0: formats a setting for Paint.setFontVariationSettings with the density's font scale. */
class VariationSettingFormatter(val kind: Int, val density: Density) : (Any?) -> CharSequence {
    override fun invoke(p1: Any?): CharSequence {
        val setting = p1 as VariationSetting
        return "'${setting.axisName}' ${if (setting.scalesWithFont) setting.value * density.fontScale else setting.value}"
    }
}
