/*
 * Renders a column of item buttons followed by an add button.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.form.ItemLabel
import app.form.ItemState
import components.SelectionModel
import lists.ItemListState

/** A list the user picks from. */
object SelectableList {
    /**
     * [items], the selected one marked "selected"; a click on an enabled item selects it ([onSelect]), or, while
     * [editing], hands it to [onEdit]. Below them, an add button runs [onAdd].
     */
    @JvmStatic
    fun render(items: List<*>, selection: SelectionModel, enabled: Boolean, editing: Boolean, onAdd: () -> Unit, onSelect: (Any?) -> Unit,
               onEdit: (Any?) -> Unit, modifier: Modifier?, listState: ItemListState?, composer: Composer, changed: Int) {
        // A null modifier falls back to the plain Modifier.
        Column(modifier ?: Modifier) {
            for (item in items) {
                // Every item must be an ItemState, or the cast throws.
                item as ItemState
                // The "selected" semantics is set by equality with selection.selected; an item is
                // clickable only when both the list and the item are enabled.
                TextButton({ if (editing) onEdit(item) else onSelect(item) }, Modifier.semantics { this["selected"] = item == selection.selected },
                    enabled && item.enabled) { ItemLabel(item) }
            }
            // The add button follows only enabled, so it stays active while editing.
            TextButton(onAdd, enabled = enabled) { Icon(Icons.Filled.Add, "Add") }
        }
    }
}
