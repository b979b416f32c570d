package c8

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object b_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(b_2)
}
