/*
 * Parcels three optional callbacks by Java serialization, in the order j, k, l, which the creator
 * must read back the same way.
 */
package p9

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import payment.parcel.MultiTypeCreator

/** Three optional callbacks; they travel serialized, so each must be a serializable function. */
data class g_2(val j: Function0<Unit>?, val k: Function1<Any?, Unit>?, val l: Function1<Any?, Unit>?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The cast throws ClassCastException at write time for a callback that is not
        // Serializable; a null callback is written as null.
        dest.writeSerializable(j as Serializable?)
        dest.writeSerializable(k as Serializable?)
        dest.writeSerializable(l as Serializable?)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(24) as Parcelable.Creator<g_2>
    }
}
