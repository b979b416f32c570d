/*
 * The flow's activity owns one PaneComponent, which its FlowViewModel keeps across configuration
 * changes and parentViewModel finds again in the activity's view-model store. ViewModelInitializer
 * gives each PaneViewModel that component and the pane's navigation arguments. The pane asks the
 * component for its body once and reports continue or cancel back under the pane's name.
 * PaneContent draws the body and both buttons.
 */
package app.pane

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.findActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the flow's activity gives its panes: the content of each pane and where the customer's answer goes. */
interface PaneComponent {
    /**
     * A null result means the pane has no body, and its PaneViewModel then holds a state without a
     * payload.
     */
    fun bodyFor(arguments: Bundle?): PaneBody?

    fun onAnswer(pane: String?, continued: Boolean)
}

/** The flow activity's view model, keeping the panes' component across configuration changes. */
class FlowViewModel(val activityRetainedComponent: PaneComponent) : ViewModel()

/** The view model of the flow's activity, which the activity made with its component. */
@Composable
fun parentViewModel(): FlowViewModel =
    ViewModelProvider(findActivity(LocalContext.current) as ViewModelStoreOwner)[FlowViewModel::class.java]

data class PaneBody(val title: String, val text: String)

class PanePayload(val body: PaneBody?)

/** A pane's state: its payload once the component gave one. */
class PaneState(private val payload: PanePayload?) {
    fun payload() = payload
}

/** One pane of the flow, named by its navigation arguments (key [PANE]). */
class PaneViewModel(private val component: PaneComponent, private val arguments: Bundle?) : ViewModel() {
    /**
     * The body is fetched once, when the view model is made, and nothing here writes the flow
     * again. A later change in the component does not reach an existing pane.
     */
    val stateFlow: StateFlow<PaneState> = MutableStateFlow(PaneState(component.bodyFor(arguments)?.let { PanePayload(it) }))

    /**
     * The pane name is the "pane" argument, or null when there are no arguments or no such key.
     * Continue passes true and cancel passes false.
     */
    fun handleContinue() = component.onAnswer(arguments?.getString(PANE), true)

    fun handleCancel() = component.onAnswer(arguments?.getString(PANE), false)

    companion object {
        const val PANE = "pane"
    }
}

/** View-model initializers picked by [kind]; kind 0 makes a pane's view model. */
class ViewModelInitializer(val component: PaneComponent, val arguments: Bundle?, val kind: Int) : (CreationExtras) -> PaneViewModel {
    /**
     * Every call builds a PaneViewModel from the held component and arguments. The creation extras
     * are not read.
     */
    override fun invoke(extras: CreationExtras) = PaneViewModel(component, arguments)
}

/** The pane: its title, its text (which passes a click to onClick) and the continue and cancel buttons. */
@Composable
fun PaneContent(body: PaneBody, onClick: (Any?) -> Unit, onContinue: () -> Unit, onCancel: () -> Unit) = Box {
    Text(body.title, Modifier.testTag("pane_title"))
    // The body text is itself a button: tapping it hands the text to onClick.
    TextButton({ onClick(body.text) }, Modifier.testTag("pane_text")) { Text(body.text) }
    TextButton(onContinue, Modifier.testTag("pane_continue")) { Text("Continue") }
    TextButton(onCancel, Modifier.testTag("pane_cancel")) { Text("Cancel") }
}
