/*
 * A field-less parcelable singleton with a creator built for it.
 */
package k7

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object r_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(r_2)
}
