/*
 * Holds a payment method id and a link-origin flag, with value equality and parceling that
 * round-trips through MultiTypeCreator type 0.
 */
package payment.parcel

import android.os.Parcel
import android.os.Parcelable
import payment.parcel.N_2

/**
 * A Payment Method.
 */
class PaymentMethod(val paymentMethodId: String, val isLinkOrigin: Boolean) : N_2() {

    override fun equals(other: Any?) = (this === other) || (other is PaymentMethod &&
            other.paymentMethodId == paymentMethodId &&
            other.isLinkOrigin == isLinkOrigin)

    override fun hashCode() = (paymentMethodId.hashCode() * 31) + isLinkOrigin.hashCode()

    override fun toString() = "PaymentMethod(id=$paymentMethodId, isLinkOrigin=$isLinkOrigin)"

    /**
     * Writes the string first and the flag as int 1 or 0, the same order in which MultiTypeCreator
     * type 0 reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethodId)
        parcel.writeInt(if (isLinkOrigin) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = MultiTypeCreator(0) as Parcelable.Creator<PaymentMethod>
    }
}
