/*
 * Constants for a button's two colours. Each ARGB value is shifted left 32 bits to fill the upper
 * half of a Long.
 */
package theme

/** The wallet button's colours, packed as Compose packs them: green behind dark text. */
object LinkColors {
    @JvmField
    val buttonBackground = 0xFF00D66FL shl 32

    @JvmField
    val buttonContent = 0xFF011E0FL shl 32
}
