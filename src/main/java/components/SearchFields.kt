/*
 * Frames search-field content in a labeled box.
 */
package components

import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import compose.emit

object SearchFields {
    /** The search field's frame: its label over the field that content draws. */
    @JvmStatic
    fun field(modifier: Modifier, controller: AccountInstitution, enabled: Boolean, content: Function2<runtime.Composer, Int, Unit>,
              composer: runtime.Composer, changed: Int, mask: Int) =
        emit("box", "searchField", modifier) {
            // The label is emitted first, before content, which is called with the same composer
            // and changed 0.
            Text(controller.label)
            content(composer, 0)
        }
}
