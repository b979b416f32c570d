/*
 * Flips a Boolean state from a button: ToggleAction either writes a Boolean into a MutableState or
 * hands back its target, chosen by kind, and ToggleRow's button calls onToggle with the negated
 * checked value, so the two together flip a MutableState<Boolean> on each tap.
 */
package app.addresselement

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics

/** Kind 28: a toggle's change written to its state; kind 12: the configuration it was made for. */
class ToggleAction(val kind: Int, val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // A value that isn't a Boolean, or a target that isn't a MutableState, throws
        // ClassCastException here.
        28 -> (target as MutableState<Boolean>).value = value as Boolean
        else -> target
    }
}

/** A row with a switch: tapping it toggles checked. */
fun ToggleRow(checked: Boolean, onToggle: (Any?) -> Any?, modifier: Modifier?, composer: Composer, changed: Int) = Row((modifier ?: Modifier).testTag("toggle_row")) {
    // The label and the checked semantics both come from the same flag, next to the "toggle" tag.
    TextButton({ onToggle(!checked) }, Modifier.testTag("toggle").semantics { this["checked"] = checked }) { Text(if (checked) "On" else "Off") }
}
