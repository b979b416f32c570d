// Stand-in: the camera's card scanner (a host). The camera sees no card until a test holds one up (card); a scan
// then reads its number, as the scanner reports what it recognised.
package cardscanner

object CardScanner {
    var card: String? = null

    /** Reports the number of the card in front of the camera, if there is one. */
    fun scan(onScanned: (String) -> Unit) {
        card?.let(onScanned)
    }
}
