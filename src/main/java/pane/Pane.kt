/*
 * Runs one bank-connection pane. PaneViewModel holds its flows and the user's answer, loadPayload
 * turns the load function's outcome into a PayloadState, and the job classes are suspend blocks
 * that record an opening or load again. navigateNext builds the next route and adds the referrer
 * as a query.
 */
package pane

import androidx.lifecycle.ViewModel
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import execution.Async
import execution.Executions
import execution.StatefulViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import navcontrol.Navigator
import payload.PayloadState
import payload.StateSource

/** A bank-connection pane: the pane shown, what it loaded, the user's answer, and the way to the next pane. */
class PaneViewModel(val navigator: Navigator, val nextPane: Pane, private val load: suspend () -> Unit) : ViewModel() {
    val currentPane = MutableStateFlow<Pane?>(null)
    val payloadFlow = StateSource(MutableStateFlow(PayloadState(null, false)))
    /**
     * Grows with every handled error, and nothing here clears it.
     */
    val errors = ArrayList<Throwable>()
    val opened = ArrayList<Pane?>()
    var accepted: Boolean? = null
    /** Where an error is handed on (the sheet's error pane). */
    var onError: (Throwable) -> Unit = {}

    /**
     * The error is added to the list before onError runs, so it stays recorded even if onError
     * throws.
     */
    fun handleError(error: Throwable) {
        errors.add(error)
        onError(error)
    }

    fun onConfirm(accepted: Boolean) {
        this.accepted = accepted
    }

    internal suspend fun loadPayload() {
        // The flow keeps its old value while load runs. An Exception such as an IOException gives
        // PayloadState(e, false), and success gives PayloadState(null, true).
        payloadFlow.flow.value = try {
            load()
            PayloadState(null, true)
        } catch (e: Exception) {
            PayloadState(e, false)
        }
    }

    companion object {
        /** Goes to pane (bit 0 of mask: to nextPane), naming referrer as the pane it came from. */
        @JvmStatic
        fun navigateNext(viewModel: PaneViewModel, pane: Pane?, referrer: Pane?, mask: Int) {
            // Without bit 0 the pane argument is used, and a null pane throws
            // NullPointerException.
            val target = if (mask and 1 != 0) viewModel.nextPane else pane!!
            // With target value "x" and referrer value "y" the route is "x?referrer=y"; a null
            // referrer leaves just "x".
            viewModel.navigator.navigate(target.value + (referrer?.let { "?referrer=" + it.value } ?: ""))
        }
    }
}

/** Records that the pane was opened with its payload ready. */
class OpenPaneJob(val viewModel: PaneViewModel, completion: Continuation<*>?, val pane: Pane?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.opened.add(pane)
    }
}

/** Loads the pane's payload again, so that it can go on. */
class ContinuePaneJob(val viewModel: PaneViewModel, completion: Continuation<*>?, val pane: Pane?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadPayload()
}

/** The pane flow's name for Executions.execute. */
object ViewModelExecution {
    @JvmStatic
    fun execute(viewModel: StatefulViewModel, block: suspend (CoroutineScope) -> Any?, reducer: (Any?, Async) -> Any?) =
        Executions.execute(viewModel, block, reducer)
}
