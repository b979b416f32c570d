/*
 * Works out which pane the current back-stack entry shows and which pane, if any, referred to it.
 * It asks the view model to record the launch when that destination's mapping enables logging,
 * then sets the shared flag to true.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.dordevik.DordeVikViewModel
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.coroutines.launch

class ReferrerPaneCollector(val backStackEntry: NavBackStackEntry, val viewModel: DordeVikViewModel, val paneFlow: MutableState<Boolean>) {
    fun collect() {
        // If the argument is missing or matches no Pane value, the referrer is null, not an error.
        val referrer = backStackEntry.arguments?.getString("referrer")?.let { value ->
            Pane.entries.firstOrNull { it.value == value }
        }
        val pane = DestinationMapping.paneFor(backStackEntry.destination)
        if (DestinationMapping.destinationFor(pane).logLaunch) {
            viewModel.viewModelScope.launch { viewModel.onPaneLaunched(pane, referrer) }
        }
        // The flag is set as soon as the launch is scheduled, before onPaneLaunched has run.
        paneFlow.value = true
    }
}
