// Stand-ins for Compose text internals under names in the project's packages: the min/max-lines
// constrainer cache entry, the platform font loader and font-family resolver with its weight interceptor, the API 31
// font-weight adjustment, and the boundary finder of text navigation.
package app.text

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class LinesConstrainer(
    val layoutDirection: LayoutDirection,
    val inputTextStyle: TextStyle,
    val density: Density,
    val fontFamilyResolver: FontFamily.Resolver,
) {
    companion object {
        /** The constrainer made last, shared by every text field. */
        var last: LinesConstrainer? = null
    }
}

/** Loads fonts from the context's resources and assets (kind 6). */
class ContextFontLoader(val context: Context, val kind: Int)

/** Adds the user's font-weight adjustment to every weight it resolves. */
class FontResolveInterceptor(val fontWeightAdjustment: Int)

class FontResolver(val loader: ContextFontLoader, val interceptor: FontResolveInterceptor) : FontFamily.Resolver

object FontWeightAdjustmentApi31 {
    @RequiresApi(Build.VERSION_CODES.S)
    fun fontWeightAdjustment(context: Context) = context.resources.configuration.fontWeightAdjustment
}

interface BoundaryFinder {
    fun nextOffset(i2: Int): Int
    fun previousOffset(i2: Int): Int
    fun previousOffsetIfBounded(i2: Int): Int
    fun nextOffsetIfBounded(i2: Int): Int
}
