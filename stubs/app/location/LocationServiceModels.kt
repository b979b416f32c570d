// Stands for the Play-services location-service models read by ParcelableFactory kinds 10-14 (listener update,
// request spec, location update, caller identity, status result): holders of the fields the reader passes; where the
// code asks for a creator, it is the project's reader.
package app.location

import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcelable
import app.client.PackageEntry
import app.identity.ClientEntry
import app.state.ParcelableFactory
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest

data class ListenerUpdateData(val version: Int, val firstBinder: IBinder?, val secondBinder: IBinder?, val pendingIntent: PendingIntent?, val tag: String?)

data class LocationRequestSpec(
    val request: LocationRequest?, val clients: List<ClientEntry>?, val firstFlag: Boolean, val secondFlag: Boolean,
    val thirdFlag: Boolean, val fourthFlag: Boolean, val expiry: Long,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(11) as Parcelable.Creator<LocationRequestSpec>
    }
}

data class LocationUpdateData(
    val operation: Int, val requestSpec: LocationRequestSpec?, val firstBinder: IBinder?, val secondBinder: IBinder?,
    val pendingIntent: PendingIntent?, val thirdBinder: IBinder?, val tag: String?,
)

/** A caller's identity; parent is the caller it acts for, itself a CallerInfo. */
data class CallerInfo(
    val version: Int, val firstName: String?, val secondName: String?, val thirdName: String?, val packages: List<PackageEntry>?,
    val parent: CallerInfo?,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(13) as Parcelable.Creator<CallerInfo>
    }
}

data class StatusResult(val status: Status?)
