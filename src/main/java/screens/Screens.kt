/*
 * Small screen types: an edit-screen marker, a form update, and a navigator that records events.
 */
package screens

/** The form's edit screen (the sheet's current screen while a saved method is edited). */
object EditScreen

/** A new form posted to the form's host. */
data class FormUpdate(val form: Any)

/** Takes the navigation events a screen sends. */
class ScreenNavigator {
    val handled = ArrayList<Any?>()

    /**
     * Keeps every event in arrival order, nulls and duplicates included.
     */
    fun handle(event: Any?) {
        handled.add(event)
    }
}
