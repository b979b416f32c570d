/*
 * Runs a navigation back stack shown inside a modal sheet. Pushes and pops go through the attached
 * NavigatorState with transitions, and the attached flag tells sheet observers when that state can
 * be read.
 */
package app.bottomsheet

import composition.KeyedLambda
import material.ModalSheetState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.Navigator
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavigatorState
import state.SnapshotValue
import state.StateFactory
import state.StatePolicies

@Navigator.Name("BottomSheetNavigator")
class BottomSheetNavigator(val sheetState: ModalSheetState) : Navigator<NavDestination>() {

    /**
     * The flag starts false and becomes true in onAttach, because the navigator state cannot be
     * read before attachment; until then observers use an empty stack.
     */
    val isSheetVisible: SnapshotValue = StateFactory.mutableValue(false, StatePolicies.structural)

    val content: KeyedLambda = KeyedLambda(-1706159018, ComposableLambda(0, this), true)

    override fun createDestination(): NavDestination = ContentBackHandler(this, DefaultDestinationContent.instance)

    /**
     * navOptions and extras are ignored, and the entries are pushed one by one in list order.
     */
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        for (entry in entries) {
            state().pushWithTransition(entry)
        }
    }

    override fun onAttach(state: NavigatorState) {
        // super runs first, so the state is in place before the flag is set to true.
        super.onAttach(state)
        isSheetVisible.value = true
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, saveState: Boolean) {
        state().popWithTransition(popUpTo, saveState)
    }

    /** The state the navigator was attached to, for its sheet content, listeners and back handler. */
    fun state(): NavigatorState = state
}
