/*
 * Folds an async step into a pane's state: the state is cast to PaneState, and its fold maps the
 * step's value by kind. Kind 16 turns a JSONArray into one Institution per element in array order,
 * 19 and 24 take the JSONObject's id string, and any other kind throws IllegalStateException.
 */
package app.form

import execution.Async
import execution.PaneState
import org.json.JSONArray
import org.json.JSONObject

/** The reducers that fold a screen's call into its state, picked by kind: 16 search, 19 linking (the session), 24 manual entry (the account). */
class Reducer(val kind: Int) : (Any?, Async) -> Any? {
    override fun invoke(state: Any?, step: Async): Any? = (state as PaneState).fold(step) { value ->
        when (kind) {
            // The institutions found.
            16 -> (value as JSONArray).let { found -> List(found.length()) { app.dordevik.Institution.of(found.getJSONObject(it)) } }
            // The new session's id, as the bank account's for 24.
            19, 24 -> (value as JSONObject).getString("id")
            else -> throw IllegalStateException("Reducer kind $kind")
        }
    }
}
