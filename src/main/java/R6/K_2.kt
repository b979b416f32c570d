package R6

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object K_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(K_2)
}
