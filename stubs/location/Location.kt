// Stand-ins for the fused-location client internals of Play services (renamed by the shrinker): the client
// with its registered callbacks, the service proxy, the callback binder, the two removal requests as they
// are written to the service, and the binders through which the service reports the removal.
package location

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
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

/** A removal request naming the callback binder and its tag. */
class LocationCallbackRequest(
    private val type: Int, request: Nothing?, private val callback: IBinder?, pendingIntent: Nothing?, private val tag: String?,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeStrongBinder(callback)
        dest.writeString(tag)
    }

    override fun describeContents() = 0
}

/** The older removal request: the callback binder and the binder the result goes to. */
class LocationUpdateRequest(
    private val type: Int, request: Nothing?, listener: Nothing?, private val callback: IBinder?, pendingIntent: Nothing?,
    private val resultCallback: IBinder?, tag: Nothing?,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeStrongBinder(callback)
        dest.writeStrongBinder(resultCallback)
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
