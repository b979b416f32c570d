// Stand-in for Compose text's API 26 helper that sets a Paint's font-variation settings.
package graphics

import android.graphics.Paint

object PaintVariations {
    fun setFontVariationSettings(paint: Paint, settings: String) = paint.setFontVariationSettings(settings)
}
