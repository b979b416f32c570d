package c8

import android.os.Parcel
import android.os.Parcelable
import app.paymentsheet.Address

/** The address details an address element collects: name (j), address (k), phone (l_2) and the checkbox's state (m_2). */
data class b_2(val j: String? = null, val k: Address? = null, val l_2: String? = null, val m_2: Boolean? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(j)
        dest.writeParcelable(k, flags)
        dest.writeString(l_2)
        dest.writeValue(m_2)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<b_2> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel) = b_2(parcel.readString(), parcel.readParcelable(Address::class.java.classLoader),
                parcel.readString(), parcel.readValue(null) as Boolean?)

            override fun newArray(size: Int) = arrayOfNulls<b_2>(size)
        }
    }
}
