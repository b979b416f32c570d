// Stand-in for Play services' ListenerHolder: a listener and the key it is
// registered under, both cleared on removal.
package listeners

class ListenerRef(var listener: Any?, var key: Any?)
