package app.theme

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object ThemeColors : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(ThemeColors)
}
