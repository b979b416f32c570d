/*
 * Provides one shared destination content function that ignores all of its arguments and draws
 * nothing.
 */
package app.bottomsheet

import layout.ContentScope
import androidx.navigation.NavBackStackEntry
import state.UiComposer

class DestinationLambda : (ContentScope, NavBackStackEntry, UiComposer?, Int) -> Unit {

    // The destination draws no content.
    override fun invoke(scope: ContentScope, entry: NavBackStackEntry, composer: UiComposer?, changed: Int) {
    }

    companion object {
        @JvmField
        val instance = DestinationLambda()
    }
}
