/*
 * Handles events for FinancialConnectionsSheetNativeActivity by kind. Kind 0 ignores its argument
 * and sends a back action to the view model. Any other kind maps a back stack entry update to a
 * pane.
 */
package app.dordevik.screens

import app.dordevik.presentation.NativeSheetActions
import app.navigation.BackStackEntryUpdate
import app.navigation.DestinationMapping
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

/**
 * Callbacks of [FinancialConnectionsSheetNativeActivity]. Kind 0 handles back presses, any other
 * kind publishes the pane of a changed back stack entry.
 */
class NativeActivityCallback(
    private val activity: FinancialConnectionsSheetNativeActivity,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                NativeSheetActions.goBack(activity.viewModel, null, null, 1)
            }
            else -> {
                val update = arg as BackStackEntryUpdate
                val destination = update.entry?.destination
                val pane = if (destination != null) DestinationMapping.paneFor(destination) else null
                // The pane changes only when the entry, its destination and the mapped pane are
                // all non-null; otherwise the current pane is kept.
                if (pane != null) {
                    activity.viewModel.currentPane.value = pane
                }
            }
        }
        return Unit
    }
}
