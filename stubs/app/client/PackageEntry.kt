// Stands for a Play-services location package entry nested in a caller identity: it keeps its safe-parcel object as read.
package app.client

import app.parcel.NestedValue
import app.parcel.nestedCreator

class PackageEntry(words: IntArray) : NestedValue(words) {
    companion object {
        @JvmField
        val CREATOR = nestedCreator(::PackageEntry)
    }
}
