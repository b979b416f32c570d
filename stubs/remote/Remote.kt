// Stand-ins for Play services' ListenerHolder.ListenerKey and RemoteCall.
package remote

data class CallbackKey(val listener: Any, val tag: String)

interface ClientCall {
    fun removeLocationUpdates(client: Any?, taskSource: Any?)
}
