// Stand-in for the Flutter engine's MethodChannel.Result (a host): the answer to one platform-channel call.
package channel

interface MethodResult {
    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
}
