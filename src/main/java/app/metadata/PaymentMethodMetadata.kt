/*
 * A parcelable singleton with no fields, whose CREATOR comes from fieldlessCreator.
 */
package app.metadata

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object PaymentMethodMetadata : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(PaymentMethodMetadata)
}
