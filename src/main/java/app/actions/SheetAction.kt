/*
 * A single-method interface, so a lambda can be passed as the action.
 */
package app.actions

/** What the sheet header's navigation button does (close the sheet, or go back a screen). */
fun interface SheetAction {
    fun perform()
}
