// Stand-ins for the fused-location client internals of Play services (renamed by the shrinker): the client
// with its registered callbacks, the service proxy, the callback binder, the two removal requests as they
// are written to the service (safe parcels), and the binders through which the service reports the removal.
package location

import android.app.PendingIntent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.form.SafeParcelWriter
import com.google.android.gms.tasks.TaskCompletionSource
import features.ApiFeature
import ipc.BaseProxy
import payment.parsing.ParsingHelper

class LocationServiceProxy(remote: IBinder) : BaseProxy(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService")

/** The connected client: its callbacks by listener key, the features the service offers, and the service. */
class LocationClientImpl(private val service: LocationServiceProxy, private val features: Array<ApiFeature>?) {
    val callbacks = HashMap<Any?, Any?>()

    fun availableFeatures() = features

    fun service(): BaseProxy = service
}

/** The binder a location callback is registered with; holder is the registration's listener holder. */
class LocationCallbackWrapper(val holder: ParsingHelper) : Binder()

/** A location registration; held only. */
class LocationRegistration

/**
 * A removal request naming the callback binder and its tag, written as a safe parcel: the type (field 1), the listener
 * and callback binders (2, 3), the pending intent (4) and the tag (6), which ParcelableFactory kind 10 reads.
 */
class LocationCallbackRequest(
    private val type: Int, private val listener: IBinder?, private val callback: IBinder?, private val pendingIntent: PendingIntent?,
    private val tag: String?,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObject(dest, 20293)
        SafeParcelWriter.writeHeader(dest, 1, 4)
        dest.writeInt(type)
        SafeParcelWriter.writeBinder(dest, 2, listener)
        SafeParcelWriter.writeBinder(dest, 3, callback)
        SafeParcelWriter.writeParcelable(dest, 4, pendingIntent, flags)
        SafeParcelWriter.writeString(dest, 6, tag)
        SafeParcelWriter.finishObject(dest, start)
    }

    override fun describeContents() = 0
}

/**
 * The older removal request, written as a safe parcel: the operation (field 1), the listener binder (3), the pending
 * intent (4), the callback binder (5), the binder the result goes to (6) and the tag (8), which ParcelableFactory kind
 * 12 reads; the location request (2) is never given.
 */
class LocationUpdateRequest(
    private val type: Int, request: Nothing?, private val listener: IBinder?, private val callback: IBinder?,
    private val pendingIntent: PendingIntent?, private val resultCallback: IBinder?, private val tag: String?,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObject(dest, 20293)
        SafeParcelWriter.writeHeader(dest, 1, 4)
        dest.writeInt(type)
        SafeParcelWriter.writeBinder(dest, 3, listener)
        SafeParcelWriter.writeParcelable(dest, 4, pendingIntent, flags)
        SafeParcelWriter.writeBinder(dest, 5, callback)
        SafeParcelWriter.writeBinder(dest, 6, resultCallback)
        SafeParcelWriter.writeString(dest, 8, tag)
        SafeParcelWriter.finishObject(dest, start)
    }

    override fun describeContents() = 0
}

/** Receives the service's status code: 0 completes the task with value, any other fails it. */
open class StatusCallback(private val value: Any?, private val result: TaskCompletionSource<Any?>) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val status = data.readInt()
        if (status == 0) result.trySetResult(value) else result.trySetException(IllegalStateException("Location service status $status"))
        return true
    }
}

class ResultForwarder(result: TaskCompletionSource<Any?>) : StatusCallback(java.lang.Boolean.TRUE, result)

object Parcels {
    /** Writes 1 and the parcelable, or 0 for null. */
    fun writeTyped(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
