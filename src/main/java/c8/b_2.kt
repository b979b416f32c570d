/*
 * Makes the collected address details parcelable by hand, writing and reading the four fields in
 * one fixed order.
 */
package c8

import android.os.Parcel
import android.os.Parcelable
import app.paymentsheet.Address

/** The address details an address element collects: name, address, phone and the checkbox's state. */
data class b_2(val name: String? = null, val address: Address? = null, val phone: String? = null, val checkboxChecked: Boolean? = null) : Parcelable {
    override fun describeContents() = 0

    /**
     * This order must match createFromParcel exactly. Swapping two writes would misread every
     * later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(address, flags)
        dest.writeString(phone)
        // writeValue is used because the Boolean may be null, and writeInt could not carry null.
        // readValue restores the null.
        dest.writeValue(checkboxChecked)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<b_2> {
            // readParcelable needs Address's class loader to rebuild the address. This form of the
            // call is deprecated, hence the suppression.
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel) = b_2(parcel.readString(), parcel.readParcelable(Address::class.java.classLoader),
                parcel.readString(), parcel.readValue(null) as Boolean?)

            override fun newArray(size: Int) = arrayOfNulls<b_2>(size)
        }
    }
}
