/*
 * Lays out the card form in a Box from a FormState and the callbacks it is given. Each value
 * becomes a text field, the brand choice goes through an overlay, and every button reports to its
 * callback. The screen keeps no state of its own: changes go out through onChange, onSelect,
 * onToggle and setOverlay, and come back as a new state or overlay. The function parameters arrive
 * untyped and are cast where they are used, so one of another shape fails only when it is called.
 */
package screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.content.FormState
import app.compose.content.OverlayChoices
import style.FormColors

/**
 * The card form: its header, a field per value with its error, the card brand (picked in the overlay), the default toggle, the error
 * with a retry, and back, close and confirm; confirm waits for every field to be filled and none in error. Opening the overlay shows its sheet.
 */
object CardFormScreen {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun content(
        modifier: ui.Modifier, colors: FormColors, state: FormState, overlay: OverlayChoices?, setOverlay: Function1<*, *>,
        showOverlay: Any, onChange: Function1<*, *>, header: Function2<*, *, *>, onSelect: Function1<*, *>,
        onBack: Function0<*>, onRetry: Function0<*>, onToggle: Function1<*, *>, onClose: Function0<*>, onConfirm: Function0<*>,
        screenState: Any?, composer: Any?, changed: Int,
    ) = Box(modifier) {
        (header as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
        val change = onChange as (FormState) -> Unit
        // Fields are disabled while an overlay is shown. Each edit sends a copy of the state with
        // only that key's value replaced: typing "424" into "number" gives values with number =
        // "424" and the rest unchanged.
        state.values.forEach { (key, value) ->
            BasicTextField(value, { change(state.copy(values = state.values + (key to it))) }, Modifier.testTag(key), enabled = overlay == null)
            // The error's text shows under its field, tagged with the key plus "_error".
            state.error(key)?.let { Text(it.text, Modifier.testTag(key + "_error")) }
        }
        if (state.brands.isNotEmpty()) {
            // Picking a brand reports it, then closes the overlay by setting it to null.
            val pick = OverlayChoices("Card brand", state.brands) {
                (onSelect as (String) -> Unit)(it)
                (setOverlay as (Any?) -> Unit)(null)
            }
            TextButton(onClick = { (setOverlay as (Any?) -> Unit)(pick) }, Modifier.testTag("CardBrand")) { Text(state.brand ?: "Choose a brand") }
        }
        // Keyed on overlay, so it restarts on each change and shows the sheet only when an overlay
        // is set.
        LaunchedEffect(overlay) { if (overlay != null) (showOverlay as suspend () -> Unit)() }
        // The button sends the flipped value; the label changes only when a new state comes back.
        TextButton(onClick = { (onToggle as (Boolean) -> Unit)(!state.makeDefault) }, Modifier.testTag("Default")) {
            Text(if (state.makeDefault) "Default card" else "Make default")
        }
        state.error?.let {
            Text(it)
            TextButton(onClick = { onRetry() }) { Text("Retry") }
        }
        TextButton(onClick = { onBack() }, Modifier.testTag("Back")) { Text("Back") }
        TextButton(onClick = { onClose() }, Modifier.testTag("Close")) { Text("Close") }
        // Enabled only while state.complete is true.
        TextButton(onClick = { onConfirm() }, Modifier.testTag("Confirm"), enabled = state.complete) { Text("Save") }
    }
}
