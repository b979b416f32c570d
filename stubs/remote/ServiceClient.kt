// Stand-ins for Play services' BaseGmsClient (q = getService, the connected service's proxy) and an AIDL proxy
// with its interface descriptor and remote binder (a host).
package remote

import android.os.IBinder
import android.os.IInterface

abstract class ServiceClient {
    abstract fun q(): IInterface
}

class ServiceProxy(@JvmField val binder: IBinder, @JvmField val descriptor: String) : IInterface {
    override fun asBinder() = binder
}
