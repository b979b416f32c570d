/*
 * Packs the raw bits of two floats into one Long, with x in the high half and y in the low half.
 */
package app.form

object u1 {
    /** CornerRadius(x, y), the two floats packed as Compose packs them. */
    @JvmStatic
    fun c(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
