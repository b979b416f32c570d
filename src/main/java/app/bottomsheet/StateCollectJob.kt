/*
 * Watches a snapshot-derived value read through holder and passes each later change to a kind-0
 * SwitchCollector, which calls the callback in firstState for true or in secondState for false,
 * with source.
 */
package app.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

class StateCollectJob(
    val holder: N.m1_2,
    val source: NavBackStackEntry,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // drop(1) skips the value read when collection starts, so a callback runs only when the
        // value changes afterwards.
        val changes = snapshotFlow(B6.d_2(1, holder)).distinctUntilChanged().drop(1)
        changes.collect(SwitchCollector(source, firstState, secondState, 0))
    }
}
