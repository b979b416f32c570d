/*
 * Supplies icon colours through a composition local that colors() reads from the composer.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The colours that the payment icons are drawn in. */
class IconColors(@JvmField val iconTint: Long)

object AppTheme {
    @JvmField
    val LocalIconColors = staticCompositionLocalOf { IconColors(0xFF6A7383L shl 32) }

    @JvmStatic
    fun colors(composer: androidx.compose.runtime.Composer) = composer.consume(LocalIconColors)
}
