/*
 * A start view model holding its navigator, with a compile-time route string in ROUTE.
 */
package start

import androidx.lifecycle.ViewModel
import navcontrol.Navigator

/** The first screen of a flow; going on leads to ROUTE in the main graph. */
class StartViewModel(val navigator: Navigator) : ViewModel() {
    companion object {
        const val ROUTE = "consent"
    }
}
