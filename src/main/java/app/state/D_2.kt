/*
 * A singleton with no fields; fieldlessCreator makes its CREATOR from the object itself.
 */
package app.state

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object D_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(D_2)
}
