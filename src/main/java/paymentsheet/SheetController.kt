/*
 * A fun interface, so a lambda can serve as the controller's action.
 */
package paymentsheet

/** The action a sheet's screen takes for its controller (its primary button). */
fun interface SheetController {
    fun onAction()
}
