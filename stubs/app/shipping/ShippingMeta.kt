// Stands for a Play-services wallet value nested in a status response: it keeps its safe-parcel object as read.
package app.shipping

import app.parcel.NestedValue
import app.parcel.nestedCreator

class ShippingMeta(words: IntArray) : NestedValue(words) {
    companion object {
        @JvmField
        val CREATOR = nestedCreator(::ShippingMeta)
    }
}
