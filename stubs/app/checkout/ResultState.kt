// Stand-in for the host bridge's writable map, which a promise carries back to the host.
package app.checkout

class ResultState : LinkedHashMap<String, Any?>()
