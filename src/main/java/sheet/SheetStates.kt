/*
 * Models the sheet's state: an option with its detail lines, the content shown for a selection,
 * and an immutable state whose companion update builds changed copies.
 */
package sheet

import data.Config
import data.Selection

enum class Mode { NONE, EDIT }

/** An option of the sheet with its two lines of details. */
class SheetOption(val id: String, private val primary: String, private val secondary: String?) {
    fun primaryDetails() = primary

    /**
     * May return null, because secondary is nullable.
     */
    fun secondaryDetails() = secondary
}

/** What the sheet shows for its selected option. */
data class SheetContent(val item: Any, val details: String, val config: Config, val extraDetails: String?)

/** The sheet: the option it was opened for, whether it is processing, the selection, the mode and the content. */
data class SheetState(val source: SheetOption, val processing: Boolean, val selection: Selection?, val mode: Mode, val content: SheetContent?) {
    /**
     * update never passes source to copy, so source is kept in every case. If mask has bit 2 set
     * (mask 2 or 3), processing keeps the old value; with mask 0 or 1 it takes the argument.
     * Selection, mode and content always come from the arguments.
     */
    companion object {
        /** copy with its default mask: bit 0 keeps source and bit 1 keeps processing */
        @JvmStatic
        fun update(state: SheetState, processing: Boolean, selection: Selection?, mode: Mode, content: SheetContent?, mask: Int) =
            state.copy(processing = if (mask and 2 != 0) state.processing else processing, selection = selection, mode = mode, content = content)
    }
}
