/*
 * A fun interface, so a lambda can serve as the close action.
 */
package controls

/** Closes the sheet it controls. */
fun interface SheetController {
    fun close()
}
