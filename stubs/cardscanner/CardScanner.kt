// Stand-in: the camera's card scanner (a host). The camera sees no card until a test holds one up (card); a scan that
// is running then reads its number, as the scanner reports what it recognised, and stops.
package cardscanner

object CardScanner {
    private var scanning: ((String) -> Unit)? = null

    var card: String? = null
        set(value) {
            field = value
            read()
        }

    /** Scans until a card is in front of the camera, and reports its number. */
    fun scan(onScanned: (String) -> Unit) {
        scanning = onScanned
        read()
    }

    /** Stops the scan that reports to onScanned, if it is still running. */
    fun stop(onScanned: (String) -> Unit) {
        if (scanning === onScanned) scanning = null
    }

    private fun read() {
        val number = card ?: return
        val onScanned = scanning ?: return
        scanning = null
        onScanned(number)
    }
}
