/*
 * Writes and reads the wallet configuration by hand. j, the q flag and p go into the parcel in
 * that order, and reading rebuilds them in the same order with A set to null.
 */
package R6

import android.os.Parcel
import android.os.Parcelable
import app.parcel.writeFlag

/**
 * The wallet's configuration: the client its confirmations go through (j), whether the CVC is left out of them (q),
 * its state (A) and settings (p). The parcel keeps all but the state.
 */
data class K_2(
    @JvmField val j: payment.model.s4_2?,
    @JvmField val q: Boolean = false,
    @JvmField val A: app.state.I_2? = null,
    @JvmField val p: c8.b_2 = c8.b_2(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(j, flags)
        dest.writeFlag(q)
        // p is written inline after the flag, so createFromParcel reads it last with c8.b_2's
        // CREATOR; changing this order breaks existing parcels.
        p.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<K_2> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel) =
                K_2(parcel.readParcelable(K_2::class.java.classLoader), parcel.readInt() != 0, null, c8.b_2.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<K_2>(size)
        }
    }
}
