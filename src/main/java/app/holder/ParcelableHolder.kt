/*
 * Saves a view's state for restoring, appending one int after the parent class's saved state.
 */
package app.holder

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.MultiParcelCreator

/** A view's saved state: the state of its parent class, then savedValue. */
class ParcelableHolder(parcel: Parcel) : View.BaseSavedState(parcel) {
    var savedValue = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // Written after the parent's state, so a reader must take the two in that order.
        out.writeInt(savedValue)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(27) as Parcelable.Creator<ParcelableHolder>
    }
}
