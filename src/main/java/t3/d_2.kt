/*
 * Adds panes of a native bank-connection sheet to a Compose navigation graph and draws each pane's
 * entry. D and t both register the destination's route and arguments; t also wraps the pane in a
 * Box tagged sheet for tests. Each entry takes the activity's view model from the local context
 * and, at most once, runs a collector keyed by its back-stack entry. A remembered flag guards that
 * collector, and the destination's content is drawn on every composition.
 */
package t3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.compose.composable
import app.dordevik.screens.PaneScreens
import app.navigation.Destination
import app.navigation.ReferrerPaneCollector
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

object d_2 {
    /** Adds a pane of the native sheet to the graph (D), or a pane shown in a bottom sheet (t). */
    @JvmStatic
    fun D(graph: NavGraphBuilder, destination: Destination) = graph.composable(destination.route(), destination.arguments) { PaneEntry(destination, it) }

    @JvmStatic
    fun t(graph: NavGraphBuilder, destination: Destination) = graph.composable(destination.route(), destination.arguments) { Box(Modifier.testTag("sheet")) { PaneEntry(destination, it) } }

    /** A pane's screen; its launch is reported once, with the pane it was reached from. */
    @Composable
    private fun PaneEntry(destination: Destination, entry: NavBackStackEntry) {
        // The local context must be the sheet activity; any other context makes this cast throw
        // ClassCastException.
        val viewModel = (LocalContext.current as FinancialConnectionsSheetNativeActivity).viewModel
        // remember keeps the flag across recompositions but not once the entry leaves composition,
        // so a fresh composition starts with false.
        val reported = remember { mutableStateOf(false) }
        // The effect restarts whenever entry changes and skips collecting once reported is true.
        // The collector is handed the flag itself.
        LaunchedEffect(entry) { if (!reported.value) ReferrerPaneCollector(entry, viewModel, reported).collect() }
        // Drawn on every composition, whether or not the effect has run yet.
        destination.Content(entry)
    }

    /** The step-up verification pane. */
    @JvmStatic
    fun c(changed: Int, composer: Composer) = PaneScreens.StepUpVerification()

    /** painterResource in its compiled form. */
    @JvmStatic
    fun f0(id: Int, composer: Composer, changed: Int) = q0.c_2(id)
}
