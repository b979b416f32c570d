/*
 * Two parcelables whose shared creator picks the type to read by number, 11 or 12. Each writer
 * puts its fields in a fixed order, and the read side must match that order.
 */
package l5

import android.os.Parcel
import android.os.Parcelable
import payment.model.L1_2
import payment.parcel.MultiTypeCreator

data class d_2(val j: L1_2, val k: String?, val l: List<String>?) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order is j, then k, then the string list; k and l may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        j.writeToParcel(dest, flags)
        dest.writeString(k)
        dest.writeStringList(l)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(11) as Parcelable.Creator<d_2>
    }
}

/** The one instance j; it writes one int that its reader skips. */
class e_2 private constructor() : Parcelable {
    override fun describeContents() = 0

    /**
     * The written 1 is this object's only parcel content.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    companion object {
        @JvmField
        val j = e_2()

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(12) as Parcelable.Creator<e_2>
    }
}
