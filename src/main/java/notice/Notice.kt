/*
 * Acknowledges a notice at the API. NoticeJob posts acknowledged=true to notices/<id> on the IO
 * dispatcher, then puts the result in the view model's notice flow, or the failure in its error
 * flow.
 */
package notice

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import repository.PaymentsRepository

/** A notice the user acknowledges (it is marked seen at the API) or dismisses. */
class NoticeViewModel(val repository: PaymentsRepository, val noticeId: String, val dismissHandler: Runnable) : ViewModel() {
    val notice = MutableStateFlow<Any?>(null)
    val error = MutableStateFlow<Throwable?>(null)
}

class NoticeJob(val viewModel: NoticeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failure returns early and skips this assignment, so notice keeps its previous value.
        viewModel.notice.value = runCatching {
            withContext(Dispatchers.IO) { viewModel.repository.call("POST", "notices/${viewModel.noticeId}", mapOf("acknowledged" to "true")) }
        }.getOrElse { return run { viewModel.error.value = it } }
    }
}
