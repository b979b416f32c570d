/*
 * Declares three field-less singletons, each of which exposes a CREATOR built by fieldlessCreator
 * from the object itself.
 */
package z6

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object X_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(X_2)
}

object E1_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(E1_2)
}

object J0_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(J0_2)
}
