/*
 * A fun interface, so a Kotlin lambda can stand in for it.
 */
package app.refresh

/** Refreshes what the form shows. */
fun interface RefreshAction {
    fun invoke()
}
