// Stand-in for the host bridge's promise: the first answer settles it, later ones are ignored.
package host

class Promise {
    var result: Any? = null
        private set
    var settled = false
        private set

    fun resolve(value: Any?) {
        if (!settled) {
            settled = true
            result = value
        }
    }
}
