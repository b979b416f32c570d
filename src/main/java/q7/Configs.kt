/*
 * Parcelable data classes that write their fields in a fixed order. Each class's CREATOR is a
 * MultiTypeCreator whose number, 25 to 29, picks the reader, and that reader must take the values
 * back in exactly this order. Nested values are written in three ways: writeParcelable and
 * writeInline for nullable values, and a direct writeToParcel call, which writes no null marker,
 * for values that are never null. Lists and maps go as a count followed by their items, and enums
 * go as their names.
 */
package q7

import android.os.Parcel
import android.os.Parcelable
import app.parcel.writeFlag
import app.parcel.writeInline
import app.paymentsheet.BillingDetailsCollectionConfiguration
import app.paymentsheet.ClientIdentity
import app.paymentsheet.NetworkChoice
import app.paymentsheet.b1_2
import app.paymentsheet.r0_2
import payment.model.L1_2
import payment.model.Z1_2
import payment.model.s4_2
import payment.model.z1_2
import payment.parcel.MultiTypeCreator

/**
 * Two flags, then j_2's own fields, with nothing between them.
 */
data class k_2(val j: Boolean, val k: Boolean, val l: j_2) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFlag(j)
        dest.writeFlag(k)
        // Written in place rather than as a parcelable, so the reader for 25 must read j_2's four
        // values next.
        l.writeToParcel(dest, flags)
    }

    companion object {
        /**
         * The cast is unchecked: a number that builds another type fails only where an element is
         * used, with a ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(25) as Parcelable.Creator<k_2>
    }
    /** l, under the name its callers give it (NavigationLambda 27). */
    val l_2: j_2 get() = l
}

data class j_2(val j: s5.b_2, val k: Boolean, val l: Boolean, val m: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum goes by name, so renaming a constant of s5.b_2 changes what is written.
        dest.writeString(j.name)
        dest.writeFlag(k)
        dest.writeFlag(l)
        dest.writeFlag(m)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(26) as Parcelable.Creator<j_2>
    }
}

data class l(val j: String?, val k: String?, val l: String?, val m: E5.c_2?, val n: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(j)
        dest.writeString(k)
        // this.l names the property, because the class itself is also called l.
        dest.writeString(this.l)
        dest.writeParcelable(m, flags)
        dest.writeFlag(n)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(27) as Parcelable.Creator<l>
    }
}

/** Thirty values written strictly in the order MultiTypeCreator type 28 reads them; enums travel by name. */
data class n_2(
    val j: s4_2?, val k: BillingDetailsCollectionConfiguration, val l: Boolean, val m: Boolean, val n: Boolean, val o: List<B_2>,
    val p: List<String>?, val q: R8.c_2?, val r: String?, val s: String?, val t: r0_2?, val u: c8.b_2?, val v: List<Parcelable?>,
    val w: List<l>, val x: List<Parcelable?>, val y: k_2?, val z: Boolean, val A: b1_2, val B: t_2?, val C: z1_2?,
    val D: app.state.D_2?, val E: payment.parcel.e_2?, val F: Z7.b_2?, val G: f5.b_2?, val H: String?, val I: ClientIdentity?,
    @JvmField val J: Map<Parcelable?, NetworkChoice>, @JvmField val K: Boolean, @JvmField val L: L1_2?, @JvmField val M: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here is the parcel order; adding or moving a field needs the same change in
        // the reader for 28.
        dest.writeParcelable(j, flags)
        k.writeToParcel(dest, flags)
        dest.writeFlag(l)
        dest.writeFlag(m)
        dest.writeFlag(n)
        // Count, then names: o = [First, Second] writes 2, "First", "Second".
        dest.writeInt(o.size)
        o.forEach { dest.writeString(it.name) }
        // Parcel.writeStringList also accepts a null list.
        dest.writeStringList(p)
        dest.writeParcelable(q, flags)
        dest.writeString(r)
        dest.writeString(s)
        dest.writeInline(t, flags)
        dest.writeInline(u, flags)
        dest.writeInt(v.size)
        v.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(w.size)
        // Items go without a null marker or class name, each as l's five values; the list's type
        // keeps them non-null.
        w.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(x.size)
        x.forEach { dest.writeParcelable(it, flags) }
        dest.writeInline(y, flags)
        dest.writeFlag(z)
        A.writeToParcel(dest, flags)
        dest.writeParcelable(B, flags)
        // Uses writeName because C is a nullable enum, so a null writes 0 alone.
        writeName(dest, C)
        dest.writeInline(D, flags)
        dest.writeInline(E, flags)
        writeName(dest, F)
        dest.writeParcelable(G, flags)
        dest.writeString(H)
        dest.writeInline(I, flags)
        // Two entries write 2, then key, name, key, name, in the map's iteration order.
        dest.writeInt(J.size)
        J.forEach { (key, value) ->
            dest.writeParcelable(key, flags)
            dest.writeString(value.name)
        }
        dest.writeFlag(K)
        dest.writeParcelable(L, flags)
        dest.writeFlag(M)
    }

    /** An optional enum: 0 for null, else 1 and its name. */
    private fun writeName(dest: Parcel, value: Enum<*>?) {
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(value.name)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(28) as Parcelable.Creator<n_2>
    }
}

/**
 * One nullable parcelable, written with its marker by writeParcelable.
 */
data class p_2(val j: Z1_2?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(j, flags)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(29) as Parcelable.Creator<p_2>
    }
}
