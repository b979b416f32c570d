/*
 * Draws bottom-sheet pieces: a header with an optional close button, and a sheet body shown while
 * its state is visible. The listener variant wraps a possibly null DismissHandler in a lambda and
 * delegates, so both variants share one body. In that body, dismissal follows only after the sheet
 * state agrees to hide.
 */
package app.ui.lambda

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.actions.SheetAction
import app.addresselement.SheetState
import app.navigation.DismissHandler
import app.sheet.SheetModel
import compose.emit

object Sheets {
    /** The sheet's top bar: with showIcon, a navigation button that runs action while enabled. */
    @JvmStatic
    fun sheetHeader(showIcon: Boolean, enabled: Boolean, action: SheetAction, composer: Composer, changed: Int) =
        emit("row", "sheet_header", Modifier.testTag("sheet_header")) {
            // The button calls the action's perform through a method reference. When enabled is
            // false the button is greyed out but still shown.
            if (showIcon) TextButton(action::perform, Modifier.testTag("sheet_header_button"), enabled) { Text("Close") }
        }

    /** The model's sheet while it shows; its close button hides it and then tells the dismiss handler. */
    @JvmStatic
    fun sheetWithListener(model: SheetModel, state: SheetState, onDismiss: DismissHandler?, composer: Composer, changed: Int) =
        sheetWithCallback(model, state, { onDismiss?.dismiss() }, composer, changed)

    /** The model's sheet while it shows; its close button hides it and then calls onDismiss. */
    @JvmStatic
    fun sheetWithCallback(model: SheetModel, state: SheetState, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        // A hidden sheet returns before emitting anything, so it takes no space in the layout.
        if (!state.isVisible) return
        androidx.compose.foundation.layout.Column(Modifier.testTag("sheet")) {
            Text(model.title)
            model.lines.forEach { Text(it) }
            // onDismiss runs only when requestHide returns true. If the state refuses to hide, for
            // example while busy, the sheet stays and the handler is not called.
            TextButton({ if (state.requestHide()) onDismiss() }, Modifier.testTag("sheet_close")) { Text("Close") }
        }
    }
}
