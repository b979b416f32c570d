/*
 * One packed colour constant, held in the upper 32 bits of a Long.
 */
package L6

/** Colours of the bank-connection theme, packed as Compose packs them (q: the border grey). */
object a_2 {
    @JvmField
    val q: Long = 0xFFD8DEE4L shl 32
}
