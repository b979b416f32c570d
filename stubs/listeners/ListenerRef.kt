// Stand-in for Play services' ListenerHolder (renamed by the shrinker): a listener and the key it is
// registered under, both cleared on removal.
package listeners

class ListenerRef(var listener: Any?, var key: Any?)
