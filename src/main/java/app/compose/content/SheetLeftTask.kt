/*
 * A suspend action run in a coroutine scope; it reports a left sheet by calling back with null.
 */
package app.compose.content

import kotlinx.coroutines.CoroutineScope

/** Tells the callback the sheet was left (with no result), from the sheet's scope. */
class SheetLeftTask(val callback: (Any?) -> Any?, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(null)
    }
}
