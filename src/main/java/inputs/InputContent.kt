/*
 * Composes a basic text field that shows the controller's query and sends each edit to its change
 * callback; the modifier lets the handle focus the field and tags it for tests.
 */
package inputs

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import components.AccountInstitution

/** Kind 13: the address search's text field, bound to its controller and focused through the handle. */
class InputContent(val kind: Int, val handle: FocusRequester, val controller: AccountInstitution) : Function2<runtime.Composer, Int, Unit> {
    override fun invoke(composer: runtime.Composer, changed: Int) =
        BasicTextField(controller.query.value, controller.onQueryChange, Modifier.focusRequester(handle).testTag("AutocompleteTextField"))
}
