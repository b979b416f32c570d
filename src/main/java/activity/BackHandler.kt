/*
 * A single-method interface, so a lambda can serve as the back handler.
 */
package activity

/** Takes the system back press for a screen. */
fun interface BackHandler {
    fun onBack()
}
