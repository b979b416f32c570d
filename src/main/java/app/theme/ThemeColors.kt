/*
 * Holds the theme text colour in a parcelable singleton whose CREATOR comes from fieldlessCreator.
 */
package app.theme

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object ThemeColors : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(ThemeColors)

    /** The text colour, packed as Compose packs it. */
    val textPrimary: Long = 0xFF30313DL shl 32
}
