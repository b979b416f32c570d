// Stands for the Play-services location models read by MultiParcelCreator kinds 0 and 4-7 (last-location request,
// settings request, settings result and states, availability entry): holders of the fields the reader passes; where
// the code asks for a creator, it is the project's reader.
package app.parcel

import android.os.Parcelable
import app.location.CallerInfo
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest

data class StateHolder(val timestampNanos: Long, val sequence: Int, val silent: Boolean, val settings: CallerInfo?)

data class ListFlags(val locationRequests: List<LocationRequest>?, val includeHideFromAppOps: Boolean, val includeLocationSettingsRequests: Boolean)

data class ItemCollection(val status: Status?, val states: ExtendedItems?)

data class ExtendedItems(
    val passiveRequired: Boolean, val precisionPreferred: Boolean, val highAccuracyPreferred: Boolean,
    val batterySaverPreferred: Boolean, val configAvailable: Boolean, val settingsBlocked: Boolean,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(6) as Parcelable.Creator<ExtendedItems>
    }
}

data class AvailabilityEntry(val originVersion: Int, val destinationVersion: Int, val extentLengthMeters: Long, val extentWidthMeters: Long) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(7) as Parcelable.Creator<AvailabilityEntry>
    }
}
