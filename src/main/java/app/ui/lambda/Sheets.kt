package app.ui.lambda

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.actions.SheetAction
import compose.emit

object Sheets {
    /** The sheet's top bar: with showIcon, a navigation button that runs action while enabled. */
    @JvmStatic
    fun sheetHeader(showIcon: Boolean, enabled: Boolean, action: SheetAction, composer: Composer, changed: Int) =
        emit("row", "sheet_header", Modifier.testTag("sheet_header")) {
            if (showIcon) TextButton(action::perform, Modifier.testTag("sheet_header_button"), enabled) { Text("Close") }
        }
}
