// Stand-in for Play services' RemoteCall (a host: a call made on a connected client, completing a task source).
package calls

interface RemoteCall {
    fun accept(client: Any?, completion: Any?)
}
