/*
 * Parcelable holders whose writeToParcel puts fields in a fixed order. Each CREATOR is a
 * MultiParcelCreator chosen by a kind number, and it must read the fields back in exactly that
 * order.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator

/** Two optional parcelables, written with their class names. */
data class PairResult(val first: Parcelable?, val second: Parcelable?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records each value's class name and writes a null marker for a null
        // value.
        dest.writeParcelable(first, flags)
        dest.writeParcelable(second, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(23) as Parcelable.Creator<PairResult>
    }
}

/** A count, then a length-prefixed list of parcelables and a length-prefixed list of values. */
data class CollectionBundle(val count: Int, val items: List<Parcelable?>, val values: List<Any?>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        // count is written apart from items.size, so the two can differ. Each list's length comes
        // before its elements: two items write 2, then two parcelables.
        dest.writeInt(items.size)
        items.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(values.size)
        values.forEach(dest::writeValue)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(24) as Parcelable.Creator<CollectionBundle>
    }
}

data class ValueList(val identifier: String, val values: List<Any?>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        // writeValue accepts only types a Parcel can marshal; any other value throws a
        // RuntimeException.
        dest.writeInt(values.size)
        values.forEach(dest::writeValue)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(25) as Parcelable.Creator<ValueList>
    }
}
