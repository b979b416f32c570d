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

/** Linking the customer's accounts: it opens a link session for them. */
class LinkingViewModel(val repository: PaymentsRepository, val navigationManager: Navigator, customerId: String) :
    StatefulViewModel(PaneState(customerId)) {
    companion object {
        @JvmField
        val PANE = Pane.PARTNER_AUTH
    }
}

class LinkingBlock(val viewModel: LinkingViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = withContext(Dispatchers.IO) {
        viewModel.repository.call("POST", "link_account_sessions", mapOf("customer" to (viewModel.state.value as PaneState).input as String))
    }
}
