/*
 * Keeps the layout the parcel readers expect. Fieldless values write nothing and come back as the
 * single instance their creator holds, while writeInline and writeFlag encode presence and
 * booleans as ints.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * A parcelable value that carries no fields of its own in this tree: it writes nothing, and its creator reads it
 * back as the one instance.
 */
abstract class Fieldless : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun toString(): String = javaClass.simpleName
}

inline fun <reified T> fieldlessCreator(instance: T) = object : Parcelable.Creator<T> {
    // Nothing is read, matching the empty write, so the parcel position is left for the next
    // value.
    override fun createFromParcel(parcel: Parcel) = instance

    override fun newArray(size: Int) = arrayOfNulls<T>(size)
}

/** Writes 0 for null, else 1 and the value inline: the presence int the readers test before a value. */
fun Parcel.writeInline(value: Parcelable?, flags: Int) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The value's fields follow the 1 directly with no class name, so the reader must already
        // know the type.
        value.writeToParcel(this, flags)
    }
}

/** Writes a boolean as the readers take it: 1 or 0. */
fun Parcel.writeFlag(value: Boolean) = writeInt(if (value) 1 else 0)
