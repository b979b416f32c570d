/*
 * SearchBlock filters the bank institutions by the view model's query.
 */
package search

import execution.PaneState
import execution.StatefulViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import repository.PaymentsRepository

/** Searching the banks one can connect, by the query in its state's input. */
class SearchViewModel(val repository: PaymentsRepository, query: String) : StatefulViewModel(PaneState(query))

/** The institutions whose name holds the query, ignoring case. */
class SearchBlock(val viewModel: SearchViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = withContext(Dispatchers.IO) {
        // The state's input must be a String, or the cast throws.
        val query = (viewModel.state.value as PaneState).input as String
        // Every search fetches the whole list, and the filtering is done here.
        val all = viewModel.repository.call("GET", "institutions", emptyMap()).getJSONArray("data")
        // The API's order is kept. An empty query matches every institution, and one without a
        // name matches only the empty query, since optString gives "" then.
        JSONArray((0 until all.length()).map { all.getJSONObject(it) }.filter { it.optString("name").contains(query, ignoreCase = true) })
    }
}
