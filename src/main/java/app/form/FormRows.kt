/*
 * Emits a checkbox node whose ToggleableState semantics property holds checked, then sets the
 * node's enabled flag and click action from the arguments.
 */
package app.form

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import compose.emit

object FormRows {
    /** A checkbox showing checked; a click, while enabled, runs onClick. */
    @JvmStatic
    fun checkboxRow(checked: Boolean, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        emit("checkbox", "checkbox", Modifier.semantics { this["ToggleableState"] = checked }, {
            this.enabled = enabled
            onClickAction = onClick
        })
}
