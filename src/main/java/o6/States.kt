/*
 * Declares parcelable wrappers that write their fields in declaration order; each creator, a
 * MultiTypeCreator cast to its class, must read them back in that order. Fields written through
 * their own writeToParcel store no class name, so the reader must already know their types.
 */
package o6

import android.os.Parcel
import android.os.Parcelable
import app.parcel.writeInline
import payment.parcel.MultiTypeCreator
import unnamed.M_2
import z6.E1_2
import z6.J0_2
import z6.X_2

/**
 * These are data classes, so two wrappers are equal when their fields are equal.
 */
data class b_2(val j: X_2) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = j.writeToParcel(dest, flags)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(17) as Parcelable.Creator<b_2>
    }
}

data class c_2(val j: M_2) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = j.writeToParcel(dest, flags)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(18) as Parcelable.Creator<c_2>
    }
}

data class d_2(val j: E1_2) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = j.writeToParcel(dest, flags)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(19) as Parcelable.Creator<d_2>
    }
}

data class h_2(val j: M_2, val k: g_2?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Swapping these two writes would misalign every read that follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        j.writeToParcel(dest, flags)
        // Unlike j, k goes through writeParcelable, which stores its class name first and accepts
        // null.
        dest.writeParcelable(k, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(20) as Parcelable.Creator<h_2>
    }
}

data class e_2(val j: String?, val k: J0_2?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so j may be absent.
        dest.writeString(j)
        dest.writeInline(k, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(21) as Parcelable.Creator<e_2>
    }
}

data class f_2(val j: J0_2?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInline(j, flags)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(22) as Parcelable.Creator<f_2>
    }
}
