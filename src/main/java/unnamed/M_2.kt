/*
 * Declares a singleton whose CREATOR comes from fieldlessCreator applied to the object itself.
 */
package unnamed

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object M_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(M_2)
}
