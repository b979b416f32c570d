/*
 * Themes compare by name, so any SheetTheme("light") equals light.
 */
package L6

/** The sheet's theme, by name; light is the default one. */
data class SheetTheme(val name: String) {
    companion object {
        @JvmField
        val light = SheetTheme("light")
    }
}
