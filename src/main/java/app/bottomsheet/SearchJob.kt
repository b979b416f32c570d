/*
 * A suspend lambda that, once launched in a coroutine scope, runs the searcher's search for the
 * query it was built with.
 */
package app.bottomsheet

import kotlinx.coroutines.CoroutineScope

/** Runs a search for the query (SwitchCollector kind 3 starts one per query of two characters or more). */
class SearchJob(val searcher: Ea.d_2, val query: String, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = searcher.search(query)
}
