// Stand-in for a Play services safe-parcel request (a host model): written into a binder call's data parcel.
package parcels

import android.os.Parcel
import android.os.Parcelable

class RequestData(private val bytes: ByteArray) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeByteArray(bytes)
}
