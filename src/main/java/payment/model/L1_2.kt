/*
 * A parcelable singleton with no fields; its CREATOR is built over this one instance.
 */
package payment.model

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object L1_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(L1_2)
}
