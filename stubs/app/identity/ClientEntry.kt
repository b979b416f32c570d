// Stands for a Play-services location client entry nested in a request spec: it keeps its safe-parcel object as read.
package app.identity

import app.parcel.NestedValue
import app.parcel.nestedCreator

class ClientEntry(words: IntArray) : NestedValue(words) {
    companion object {
        @JvmField
        val CREATOR = nestedCreator(::ClientEntry)
    }
}
