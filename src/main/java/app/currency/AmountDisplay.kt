/*
 * A parcelable amount. Its writeToParcel order, three nullable strings then a long, must match
 * what its ParcelableFactory CREATOR reads back.
 */
package app.currency

import android.os.Parcel
import android.os.Parcelable
import app.state.ParcelableFactory

/** An amount to show: three strings, then the amount. */
data class AmountDisplay(val label: String?, val currency: String?, val formatted: String?, val amount: Long) : Parcelable {
    override fun describeContents() = 0

    /**
     * writeString accepts null, so label, currency and formatted may each be absent.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(currency)
        dest.writeString(formatted)
        dest.writeLong(amount)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(19) as Parcelable.Creator<AmountDisplay>
    }
}
