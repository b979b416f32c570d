/*
 * A parcelable singleton with no fields; its CREATOR is built over this one instance.
 */
package payment.parcel

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object e_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(e_2)
}
