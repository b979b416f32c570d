package app.bottomsheet

import layout.ContentScope
import androidx.navigation.NavBackStackEntry as BackStackEntry
import state.UiComposer

/**
 * It keeps no state, so the single shared instance serves every destination.
 */
class DestinationLambda : (ContentScope, BackStackEntry, UiComposer?, Int) -> Unit {

    // The destination draws no content.
    override fun invoke(scope: ContentScope, entry: BackStackEntry, composer: UiComposer?, changed: Int) {
    }

    companion object {
        @JvmField
        val instance = DestinationLambda()
    }
}
