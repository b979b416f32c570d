/*
 * Waits one second in the given coroutine scope, then writes false to the shared Compose Boolean
 * state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedResetCoroutine(@JvmField val state: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        val transition = IntentHolder.transition
        state.value = false
    }
}
