package app.form

import execution.Async
import execution.PaneState
import org.json.JSONArray
import org.json.JSONObject

/** The reducers that fold a screen's call into its state, picked by kind: 16 search, 19 linking, 24 manual entry. */
class Reducer(val kind: Int) : (Any?, Async) -> Any? {
    override fun invoke(state: Any?, step: Async): Any? = (state as PaneState).fold(step) { value ->
        when (kind) {
            // The names of the institutions found.
            16 -> (value as JSONArray).let { found -> List(found.length()) { found.getJSONObject(it).getString("name") } }
            // The new session's id, as the bank account's for 24.
            19, 24 -> (value as JSONObject).getString("id")
            else -> throw IllegalStateException("Reducer kind $kind")
        }
    }
}
