/*
 * Rebuilds PrimaryButtonColors from a parcel by reading ints in the order they were written. Any
 * kind other than 10 makes both methods throw IllegalStateException.
 */
package app.paymentsheet

import android.os.Parcel
import android.os.Parcelable

/** Parcel creators in one class, picked by [kind]; the tree builds kind 10 (PrimaryButtonColors) only. */
class ParcelableCreators(private val kind: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        // The background is nullable. For example, ints 1, c, d, e, f, g give background c and the
        // other colors d to g in order, while 0, d, e, f, g give a null background.
        10 -> PrimaryButtonColors(
            background = if (parcel.readInt() == 0) null else parcel.readInt(),
            onBackground = parcel.readInt(),
            border = parcel.readInt(),
            successBackgroundColor = parcel.readInt(),
            onSuccessBackgroundColor = parcel.readInt(),
        )
        else -> throw IllegalStateException("ParcelableCreators kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        10 -> arrayOfNulls<PrimaryButtonColors>(size)
        else -> throw IllegalStateException("ParcelableCreators kind $kind")
    } as Array<Any?>
}
