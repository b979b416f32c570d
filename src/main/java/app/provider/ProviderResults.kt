/*
 * Defines four parcelable results: a chosen method, an empty result, a cancellation and a failure.
 * Each writes its own body, while reading back goes through a MultiParcelCreator picked by number,
 * so every writer's layout must match what its creator reads.
 */
package app.provider

import android.os.Parcel
import android.os.Parcelable
import app.paymentsheet.TokenInfo
import app.parcel.MultiParcelCreator

/** A chosen payment method: its token inline, then the method itself with its class name. */
data class PaymentMethod(val token: TokenInfo, val method: Parcelable) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The token goes first with no class name before it, so the reader must expect it ahead of
        // the named parcelable.
        token.writeToParcel(dest, flags)
        dest.writeParcelable(method, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(16) as Parcelable.Creator<PaymentMethod>
    }
}

object EmptyResult : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR = MultiParcelCreator(17) as Parcelable.Creator<EmptyResult>
}

object CancelledResult : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR = MultiParcelCreator(18) as Parcelable.Creator<CancelledResult>
}

data class FailureResult(val error: Throwable) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writing fails unless the throwable and everything it references are serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(error)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(19) as Parcelable.Creator<FailureResult>
    }
}
