// Stands for the Play-services location models (availability, request, result) as the project's safe-parcel
// readers build them: plain holders of the fields those readers pass; the request's creator is the project's reader.
package com.google.android.gms.location

import android.location.Location
import android.os.Parcelable
import android.os.WorkSource
import app.location.CallerInfo
import app.parcel.AvailabilityEntry
import app.parcel.MultiParcelCreator

class LocationAvailability(
    val updateIntervalMs: Int, val cellStatus: Int, val wifiStatus: Int, val timestampNanos: Long, val locations: Array<AvailabilityEntry>?,
)

data class LocationRequest(
    val priority: Int, val minUpdateIntervalMs: Long, val intervalMs: Long, val maxWaitTimeMs: Long, val expirationTime: Long,
    val minUpdateDistanceMeters: Long, val numUpdates: Int, val smallestDisplacement: Float, val waitForAccurateLocation: Boolean,
    val expirationDurationMs: Long, val paddingInt0: Int, val paddingInt1: Int, val paddingBool0: Boolean, val workSource: WorkSource?,
    val clientImpersonationConfig: CallerInfo?,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(2) as Parcelable.Creator<LocationRequest>
    }
}

class LocationResult(val locations: List<Location>) {
    companion object {
        @JvmField
        val DEFAULT_LOCATIONS: List<Location> = emptyList()
    }
}
