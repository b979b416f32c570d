// Stand-in for Play services' binder proxy base: data parcels start with the
// interface token, and a call transacts them on the remote binder and checks the reply for an exception.
package ipc

import android.os.IBinder
import android.os.Parcel

open class BaseProxy(private val remote: IBinder, private val descriptor: String) {
    fun obtainData(): Parcel = Parcel.obtain().also { it.writeInterfaceToken(descriptor) }

    fun transact(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
