/*
 * PaymentSelection is the sheet's parcelable selection, and it has no mandate text unless a
 * subclass overrides l. O parcels a single string, and its CREATOR is MultiTypeCreator type 1.
 */
package payment.parcel

import android.os.Parcel
import android.os.Parcelable

/** What the sheet has selected; it travels with its class name. */
abstract class PaymentSelection : Parcelable {
    /** The mandate text shown with this selection for the merchant [merchantName]; none by default. */
    open fun l(merchantName: String, setup: Boolean): String? = null
}

/** A selection made of a payment method. */
abstract class N_2 : PaymentSelection()

/** A parcelable of one string (MultiTypeCreator type 1). */
data class O(val value: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes only value, which may be null; whatever creator reads the parcel must read back
     * exactly one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(1) as Parcelable.Creator<O>
    }
}
