/*
 * Reduces a pane's state with an async step, by kind.
 */
package common

import accounts.AccountPickerState
import execution.Async
import execution.PaneState
import execution.Success
import org.json.JSONObject

/** The reducers of the bank-connection panes, picked by kind: 12 the accounts submitted (or what failed), 24 the account picked. */
class Callbacks(val kind: Int) : (Any?, Async) -> Any? {
    override fun invoke(state: Any?, step: Async): Any? = when (kind) {
        // Loading or not-yet-run steps set submitting. Only a Success replaces submitted, and any
        // non-Fail step clears error.
        12 -> (state as AccountPickerState).copy(submitting = step !is Success && step !is execution.Fail,
            submitted = (step as? Success)?.value as JSONObject? ?: state.submitted, error = (step as? execution.Fail)?.error)
        // getString throws JSONException if the picked object lacks an id.
        24 -> (state as PaneState).fold(step) { (it as JSONObject).getString("id") }
        else -> throw IllegalStateException("Callbacks kind $kind")
    }
}
