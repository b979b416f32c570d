/*
 * Draws a form's dropdown from its option state. Collecting the state flow redraws the row on each
 * change, and clicks go back to the option's select and toggle.
 */
package options

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.form.FieldValue
import app.form.MenuItem
import app.form.OptionState
import app.form.PaymentRowLayout

/** The renderers of a form's option elements. */
object OptionsRenderers {
    /**
     * A dropdown element, unless [hidden] holds its identifier: its title, the chosen item (a click opens or closes the
     * list) and, while open, its items (a click chooses one and closes the list).
     */
    @JvmStatic
    fun renderOptions(enabled: Boolean, option: OptionState, hidden: Set<*>, lastTextFieldIdentifier: FieldValue?, modifier: Modifier?,
                      composer: Composer, changed: Int, defaults: Int) {
        // A hidden element returns before collecting its state, so it draws nothing and subscribes
        // to nothing.
        if (option.identifier in hidden) return
        val dropdown = option.state.collectAsState().value
        Box((modifier ?: Modifier).testTag(option.identifier.name)) {
            // While hide is set no items are passed. A chosen item is cast to MenuItem, so any
            // other type throws ClassCastException.
            PaymentRowLayout.renderRowItems(enabled, dropdown.title, dropdown.currentItem, if (dropdown.hide) emptyList<Any>() else dropdown.items,
                { option.select(it as MenuItem) }, 0L, 0L, option::toggle, composer, 0)
        }
    }
}
