/*
 * A parcelable triple of nullable parcelables, read back by a shared numbered MultiParcelCreator.
 */
package app.route

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator

/** Three optional parcelables, written with their class names in constructor order. */
data class RouteStep(val first: Parcelable?, val second: Parcelable?, val third: Parcelable?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any slot may be null, which writeParcelable records as a null marker; the reader must
        // still take exactly three entries in this order.
        dest.writeParcelable(first, flags)
        dest.writeParcelable(second, flags)
        dest.writeParcelable(third, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(10) as Parcelable.Creator<RouteStep>
    }
}
