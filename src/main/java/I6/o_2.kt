/*
 * a lowercases a manifest's theme name, so "LIGHT" gives a SheetTheme equal to SheetTheme.light; c
 * defaults to null.
 */
package I6

import androidx.compose.runtime.staticCompositionLocalOf

object o_2 {
    /** The theme a manifest names. */
    @JvmStatic
    fun a(name: String): L6.SheetTheme = L6.SheetTheme(name.lowercase())

    /** The image loader of the bank-connection screens. */
    @JvmField
    val c = staticCompositionLocalOf<i9.y_2?> { null }
}
