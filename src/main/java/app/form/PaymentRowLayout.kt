/*
 * Builds a host result map and the rows of a payment method list. createResult puts value under
 * key and adds error under error only when one is given. The row helpers are TextButtons that pass
 * enabled through, and renderRowItems draws a title, a current entry wired to onToggle and the
 * items wired to onClick.
 */
package app.form

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.checkout.ResultState
import icons.FormIcon
import strings.CollectionBundle

/** Row layout helpers; also the host-result builder. */
class PaymentRowLayout {
    companion object {
        /** The host's result map: value under key, and the error map under "error" when there is one. */
        @JvmStatic
        fun createResult(key: String, value: ResultState, error: ResultState?): ResultState =
            ResultState().apply {
                put(key, value)
                // A null error adds no error entry, rather than an entry holding null.
                if (error != null) put("error", error)
            }

        /** A payment method's row, tagged: its icon and text; a click tells [onClick] the row's [index]. */
        @JvmStatic
        fun renderRow(enabled: Boolean, text: String, iconId: Int?, index: Int, tag: String, onClick: (Int) -> Unit, composer: Composer,
                      changed: Int) = TextButton({ onClick(index) }, Modifier.testTag(tag), enabled) {
            // A null iconId draws the text alone.
            iconId?.let { FormIconImage(FormIcon(it, null)) }
            Text(text)
        }

        /** A clickable text with its icon, as "Add a card" under the rows; its colour and weight are not drawn. */
        @JvmStatic
        fun renderRowText(text: String, iconId: Int?, enabled: Boolean, color: Long, bold: Boolean, onClick: () -> Unit, composer: Composer,
                          changed: Int) = TextButton(onClick, enabled = enabled) {
            // Unlike renderRow, this button carries no test tag and reports no index.
            iconId?.let { FormIconImage(FormIcon(it, null)) }
            Text(text)
        }

        /**
         * A dropdown: its [title]; the [current] item, a click on which runs [onToggle]; then [items], a click on which
         * tells [onClick] the item. Its colours are not drawn.
         */
        @JvmStatic
        fun renderRowItems(enabled: Boolean, title: CollectionBundle, current: ItemState, items: List<*>, onClick: (Any?) -> Unit,
                           backgroundColor: Long, textColor: Long, onToggle: () -> Unit, composer: Composer, changed: Int) = Column {
            Text(resolve(title))
            // Clicking the current item calls onToggle only; onClick never receives it.
            TextButton(onToggle, enabled = enabled) { ItemLabel(current) }
            for (item in items) {
                // Elements must be ItemState; any other type throws ClassCastException here.
                item as ItemState
                // An item is clickable only when the dropdown and the item are both enabled:
                // enabled true with item.enabled false leaves that item inert.
                TextButton({ onClick(item) }, enabled = enabled && item.enabled) { ItemLabel(item) }
            }
        }
    }
}
