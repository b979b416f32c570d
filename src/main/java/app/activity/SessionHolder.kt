/*
 * Chains the host's sheet state. The session holds the sheet, the sheet gets its screen once
 * shown, and the screen pairs the current selection with a factory that turns a selection into a
 * label and an icon.
 */
package app.activity

import android.content.Context
import host.Promise

/** The host module's hold on the payment sheet it set up: [holder] while the sheet lives. */
class SessionHolder(val holder: SheetHolder)

/** The sheet as the host set it up: its context, the promise its initialisation answers, and its screen once shown. */
class SheetHolder(val context: Context, val initPromise: Promise) {
    /**
     * Null until the sheet is shown, so readers must handle its absence.
     */
    var screenState: SheetScreen? = null
}

/** The shown sheet: its selection and how an option is made from it. */
class SheetScreen(val selectionState: SelectionState, val optionFactory: OptionFactory)

class SelectionState(val selection: Any?)

/** The option shown for a selection: its label and icon. */
class SheetOption(val label: String, val iconRes: Int)

fun interface OptionFactory {
    /**
     * Returns null for a selection it has no option for.
     */
    fun create(selection: Any): SheetOption?
}
