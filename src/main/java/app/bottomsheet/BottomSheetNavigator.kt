package app.bottomsheet

import composition.KeyedLambda
import material.ModalSheetState
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.navigation.Navigator as BaseNavigator
import androidx.navigation.NavDestination as Destination
import androidx.navigation.NavOptions as NavigationOptions
import androidx.navigation.Navigator.Name as NavigatorName
import androidx.navigation.NavigatorState as NavigatorStateHolder
import state.SnapshotValue
import state.StateFactory
import state.StatePolicies

@NavigatorName("BottomSheetNavigator")
class BottomSheetNavigator(val sheetState: ModalSheetState) : BaseNavigator<Destination>() {

    /**
     * Only onAttach sets this to true, and nothing here resets it; the observer reads it to choose
     * which flow to collect.
     */
    val isSheetVisible: SnapshotValue = StateFactory.mutableValue(false, StatePolicies.structural)

    val content: KeyedLambda = KeyedLambda(-1706159018, ComposableLambda(0, this), true)

    override fun createDestination(): Destination = ContentBackHandler(this, DefaultDestinationContent.instance)

    /**
     * navOptions are ignored, and entries are pushed in list order.
     */
    override fun navigate(entries: List<BackStackEntry>, navOptions: NavigationOptions?, navigatorExtras: BaseNavigator.Extras?) {
        for (entry in entries) {
            state().pushWithTransition(entry)
        }
    }

    override fun onAttach(state: NavigatorStateHolder) {
        super.onAttach(state)
        // Set last, so anything that reacts to the flag finds attachedState already in place.
        isSheetVisible.value = true
    }

    override fun popBackStack(popUpTo: BackStackEntry, saveState: Boolean) {
        state().popWithTransition(popUpTo, saveState)
    }

    /** The state the navigator was attached to, for its sheet content, listeners and back handler. */
    fun state(): NavigatorStateHolder = state
}
