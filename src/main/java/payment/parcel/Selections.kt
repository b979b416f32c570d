/*
 * Selection has a private constructor, so WALLET is the only instance made here. It writes nothing
 * to a parcel, and its CREATOR is built over WALLET. StatusSelection carries only an availability.
 */
package payment.parcel

import android.os.Parcel
import android.os.Parcelable
import app.checkout.Availability
import app.parcel.fieldlessCreator
import kotlinx.parcelize.Parcelize

/** The device's wallet as the sheet's selection. */
class Selection private constructor() : PaymentSelection() {
    override fun describeContents() = 0

    /**
     * Nothing is written because the wallet selection has no fields to restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    /**
     * The text is fixed, as there are no fields to print.
     */
    override fun toString() = "Selection.WALLET"

    companion object {
        @JvmField
        val WALLET = Selection()

        @JvmField
        val CREATOR = fieldlessCreator(WALLET)
    }
}

/** A selection that stands for an option's availability, such as a wallet that cannot be used. */
@Parcelize
data class StatusSelection(val availability: Availability) : PaymentSelection() {
    /** The fields the mask leaves out come as null. */
    constructor(availability: Availability, label: Nothing?, message: Nothing?, mask: Int) : this(availability)
}
