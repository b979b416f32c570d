// Stand-ins for Play services' RemoteCall (a host: a call made on a connected client, completing a task source)
// and the context a call is built in.
package calls

interface RemoteCall {
    fun accept(client: Any?, completion: Any?)
}

typealias CallContext = android.content.Context
