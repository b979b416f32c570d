// Stands for the Play-services values that the safe-parcel models only nest (wallet card, address, phone, token and
// shipping values, location client and package entries): nothing in the project reads into them, so each keeps the
// words of its safe-parcel object as read, which is enough to carry and compare it.
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.form.UiAndParcelHelpers

open class NestedValue(@JvmField val words: IntArray) {
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as NestedValue).words.contentEquals(words)

    override fun hashCode() = words.contentHashCode()
}

/** Reads one safe-parcel object into the value that make builds from its words. */
inline fun <reified T> nestedCreator(crossinline make: (IntArray) -> T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        val end = UiAndParcelHelpers.readObjectHeader(parcel)
        return make(IntArray((end - parcel.dataPosition()) / 4) { parcel.readInt() })
    }

    override fun newArray(size: Int) = arrayOfNulls<T>(size)
}
