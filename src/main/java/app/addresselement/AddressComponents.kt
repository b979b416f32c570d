/*
 * Supplies small composables for address lists and links. Each is tagged for UI tests with the
 * list's label and the value's index, for example "Country_2". Picking goes through AddressOption:
 * a button passes its own value, and a link passes its url. alignedContent ignores its alignment
 * and shows the content in a plain box.
 */
package app.addresselement

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.block.ComposableBlock
import app.links.LinkSpec

/** A list of an address form: its label and its values. */
data class AddressItem(val label: String, val values: List<String>)

/** Which value of an address list is the chosen one. */
data class AddressDetail(val selected: String?)

/** Told the value the user picks. */
fun interface AddressOption {
    fun onSelect(value: String)
}

object AddressComponents {
    /** The content in a box aligned as given (inert on the stand-in). */
    @JvmStatic
    fun alignedContent(modifier: Modifier, alignment: e0.e_2, content: ComposableBlock, composer: Composer, changed: Int) =
        Box(modifier) { content(composer, 0) }

    /** The item's value at index, marked when it is the chosen one. */
    @JvmStatic
    fun indexedItem(item: AddressItem, detail: AddressDetail, index: Int, composer: Composer, changed: Int) = Row(Modifier.testTag("${item.label}_$index")) {
        // index must be within values, or this throws IndexOutOfBoundsException.
        Text(item.values[index])
        // The check mark shows only on an exact match with the chosen value. If the list repeats
        // that value, every copy gets the mark.
        if (item.values[index] == detail.selected) Text("✓")
    }

    /** The link's text; a click picks its address. */
    @JvmStatic
    fun linkText(link: LinkSpec, option: AddressOption, text: String, composer: Composer, changed: Int) =
        TextButton({ option.onSelect(link.url) }, Modifier.testTag("link")) { Text(text) }

    /** The item's value at index as a button that picks it. */
    @JvmStatic
    fun indexedOption(item: AddressItem, option: AddressOption, index: Int, composer: Composer, changed: Int) =
        TextButton({ option.onSelect(item.values[index]) }, Modifier.testTag("${item.label}_$index")) { Text(item.values[index]) }
}
