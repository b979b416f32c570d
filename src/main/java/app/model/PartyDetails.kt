/*
 * A parcelable singleton with no fields, whose CREATOR comes from fieldlessCreator.
 */
package app.model

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object PartyDetails : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(PartyDetails)
}
