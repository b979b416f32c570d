// Stand-in for the Compose back handler's launched block: when the callback is
// enabled it hands the back events of its owner's channel to onBack as a flow, which onBack must collect.
package backhandling

import androidx.activity.OnBackPressedCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion
import payment.parsing.ParsingHelper

class BackEventJob(
    private val callback: OnBackPressedCallback,
    private val onBack: suspend (Any?) -> Unit,
    private val owner: ParsingHelper,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (callback.isEnabled) {
            var completed = false
            @Suppress("UNCHECKED_CAST")
            onBack((owner.primary as Channel<Any?>).consumeAsFlow().onCompletion { completed = true })
            check(completed) { "You must collect the progress flow" }
        }
    }
}
