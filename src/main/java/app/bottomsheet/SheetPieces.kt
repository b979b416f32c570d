/*
 * Gives the bottom-sheet navigator and the navigation library's members the names the sheet code
 * uses, as type aliases and one-line extensions, plus small composition pieces built on shown
 * classes. The NavController and NavBackStackEntry members that aren't public are read and written
 * through field, a reflective helper that opens a declared field by name; every read or write
 * looks the field up again.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavigatorState
import kotlinx.coroutines.CoroutineScope
import state.MutableValueState

// The navigator's pieces under the names its sheet content and destinations use for them.

/** The navigator as its sheet content reads it: expanded once attached, its state's snapshot, the sheet's state as header. */
typealias SheetController = BottomSheetNavigator
/**
 * A second name for the same navigator type, not a wrapper.
 */
typealias SheetNavigator = BottomSheetNavigator

/**
 * Reads isSheetVisible on each access; nothing is cached.
 */
val SheetController.expanded get() = isSheetVisible
fun SheetController.snapshot() = state()
val SheetController.header get() = sheetState

/** In a state's snapshot, the entries whose transition runs, and the back stack. */
val NavigatorState.entries get() = transitionsInProgress
val NavigatorState.keys get() = backStack

/** The back handler's action: ActionTask kind 0, which pops the shown entry. */
typealias SheetAction = ActionTask

/** The loader of the retained entry (SheetStateObserver), in its compiled shape with a continuation. */
fun LayoutLoader(controller: SheetController, continuation: Any?) = SheetStateObserver(controller)

/** The sheet's shown and dismissed callbacks: BackStackListener kinds 0 and 1. */
fun SheetCallback(controller: SheetController, transitions: Any?, kind: Int) =
    BackStackListener(controller, transitions as MutableValueState, kind)

/** Shows the sheet once an entry is retained. */
class LayoutEffect(val navigator: SheetController, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    // Suspends until the sheet state's show returns, inside whatever scope launches it.
    override suspend fun invoke(scope: CoroutineScope) = navigator.sheetState.show()
}

/** The content of a destination made without any: DestinationLambda's, as a composable lambda. */
object DefaultDestinationContent {
    /**
     * JvmField exposes instance to Java as a plain static field, without a getter.
     */
    @JvmField
    val instance = composable.ComposableBlock(-1, DestinationLambda.instance, false)
}

/**
 * Gives FocusState's isFocused property in call form.
 */
internal fun FocusState.isFocused() = isFocused

/** NavController's back stack, destination listeners and host state, and an entry's host state, as the library's own inlined code reaches them (they are not public). */
internal val NavController.backStack get() = currentBackStack.value

/**
 * The list returned is the controller's own, so adding or removing listeners through it changes
 * the controller; the cast to the element type is unchecked.
 */
@Suppress("UNCHECKED_CAST")
internal val NavController.destinationListeners get() = field(NavController::class.java, "onDestinationChangedListeners") as MutableList<NavController.OnDestinationChangedListener>

/**
 * Assigning, e.g. navController.hostState = Lifecycle.State.RESUMED, passes one vararg value to
 * field and so writes; reading passes none.
 */
internal var NavController.hostState: Lifecycle.State
    get() = field(NavController::class.java, "hostLifecycleState") as Lifecycle.State
    set(value) {
        field(NavController::class.java, "hostLifecycleState", value)
    }

internal var NavBackStackEntry.hostState: Lifecycle.State
    get() = field(NavBackStackEntry::class.java, "hostLifecycleState") as Lifecycle.State
    set(value) {
        field(NavBackStackEntry::class.java, "hostLifecycleState", value)
    }

/**
 * The field is looked up on the given class rather than the receiver's runtime class, so subclass
 * instances work too; a name that isn't declared there throws NoSuchFieldException.
 */
private fun Any.field(type: Class<*>, name: String, vararg value: Any?): Any? = type.getDeclaredField(name).run {
    isAccessible = true
    // With no value the field is read and returned; otherwise the first value is written and Unit
    // comes back.
    if (value.isEmpty()) get(this@field) else set(this@field, value[0])
}
