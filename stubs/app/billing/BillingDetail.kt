// Stands for a Play-services wallet value nested in a status response: it keeps its safe-parcel object as read.
package app.billing

import app.parcel.NestedValue
import app.parcel.nestedCreator

class BillingDetail(words: IntArray) : NestedValue(words) {
    companion object {
        @JvmField
        val CREATOR = nestedCreator(::BillingDetail)
    }
}
