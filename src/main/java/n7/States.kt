/*
 * Declares parcelable state holders for the embedded wallet. Each writes its fields in declaration
 * order, and its creator, a MultiTypeCreator cast to its type, must read them back in that same
 * order.
 */
package n7

import android.os.Parcel
import android.os.Parcelable
import payment.model.L1_2
import payment.parcel.MultiTypeCreator

data class b_2(val j: f_2?, val k: L1_2?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the class name before the content and accepts null, so either
        // field may be null.
        dest.writeParcelable(j, flags)
        dest.writeParcelable(k, flags)
    }

    /**
     * In g, mask 1 keeps state.j and takes the given k, so g(s, x, y, 1) gives b_2(s.j, y), and
     * mask 3 gives a copy of s.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(13) as Parcelable.Creator<b_2>

        /** copy$default with its mask: a set mask bit keeps the field it stands for. */
        @JvmStatic
        fun g(state: b_2, j: f_2?, k: L1_2?, mask: Int) = b_2(if (mask and 1 == 0) j else state.j, if (mask and 2 == 0) k else state.k)
    }
}

/** The one instance j; it writes one int that its reader skips. */
class c_2 private constructor() : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    companion object {
        // The private constructor makes j the only instance, and because this is a plain class,
        // equality is by identity.
        @JvmField
        val j = c_2()

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(14) as Parcelable.Creator<c_2>
    }
}

data class d_2(val j: k7.r_2, val k: R6.K_2) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These calls write only the contents, with no class name, so reading them back needs both
        // types known in advance.
        j.writeToParcel(dest, flags)
        k.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(15) as Parcelable.Creator<d_2>
    }
}

/** The one instance j; it writes one int that its reader skips. */
class e_2 private constructor() : f_2 {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    companion object {
        @JvmField
        val j = e_2()

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(16) as Parcelable.Creator<e_2>
    }
}
