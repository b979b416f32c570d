/*
 * Draws a sheet and its title with Compose; the sheet composes its content only while the state
 * holder reports it visible.
 */
package app.form

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import runtime.ComposeRecorder
import sheet.SheetStateHolder

object SheetLayouts {
    /** A bottom sheet: while its state shows it, the content with the given padding (dp) and a scrim that dismisses it. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun sheet(state: SheetStateHolder, shape: Any?, padding: Float, onDismiss: Function0<*>, content: Any, composer: ComposeRecorder, changed: Int, defaults: Int) {
        if (!state.isVisible) return
        Box(Modifier.testTag("Sheet")) {
            // Box draws later children over earlier ones, so the content lies over this empty
            // scrim button, whose click calls onDismiss.
            TextButton(onClick = { onDismiss() }, Modifier.testTag("Scrim")) {}
            (content as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
        }
    }

    @JvmStatic
    fun title(text: String, composer: ComposeRecorder, changed: Int) = Text(text, Modifier.testTag("SheetTitle"))
}
