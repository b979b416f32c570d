/*
 * Pairs a sheet's appearance with a status that carries one active flag.
 */
package checkout

/** The sheet's screen as a recollection sees it: its appearance and status. */
class SheetScreenState(val appearance: Any?, val status: Status) {
    class Status(private val active: Boolean) {
        fun isActive() = active
    }
}
