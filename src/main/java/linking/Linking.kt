/*
 * Records the chosen bank on a linking session. The view model holds the repository, the
 * navigator, the bank id and the session state, and the block posts the bank to the session.
 */
package linking

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import execution.PaneState
import execution.StatefulViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navcontrol.Navigator
import repository.PaymentsRepository

/** Linking the accounts of a bank to the session (the state's input): the bank chosen is recorded on it. */
class LinkingViewModel(val repository: PaymentsRepository, val navigationManager: Navigator, sessionId: String, val institutionId: String) :
    StatefulViewModel(PaneState(sessionId)) {
    companion object {
        @JvmField
        val PANE = Pane.PARTNER_AUTH
    }
}

class LinkingBlock(val viewModel: LinkingViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    /**
     * Runs the request on the IO dispatcher and reads the session from the state's current input
     * at call time; the result is the repository's answer.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = withContext(Dispatchers.IO) {
        viewModel.repository.call("POST", "financial_connections_sessions/${(viewModel.state.value as PaneState).input}", mapOf("institution" to viewModel.institutionId))
    }
}
