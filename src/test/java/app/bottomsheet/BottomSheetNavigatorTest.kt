/*
 * Drives `BottomSheetNavigator` under Robolectric with a hand-made `NavigatorState`. It checks
 * that the back stack and `transitionsInProgress` stay in step with the sheet's visibility. Every
 * test first calls `show()`, which attaches the navigator, navigates to one entry, composes the
 * navigator's content and runs the main looper until the sheet is visible. The tests then pop the
 * entry in three ways: through the navigator, by hiding the sheet directly, and through the back
 * action.
 */
package app.bottomsheet

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavigatorState
import compose.ComposeTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import material.ModalSheetState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BottomSheetNavigatorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sheet = ModalSheetState()
    private val navigator = BottomSheetNavigator(sheet)
    /**
     * `createBackStackEntry` is the only member an anonymous `NavigatorState` must supply; entries
     * are built with the application context.
     */
    private val state = object : NavigatorState() {
        override fun createBackStackEntry(destination: NavDestination, arguments: Bundle?) = NavBackStackEntry.create(context, destination, arguments)
    }

    /**
     * Advances the paused main looper by one second, so sheet animations and coroutines started on
     * `Dispatchers.Main` run to completion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** A destination of the navigator, navigated to and shown in its sheet content. */
    private fun show(): NavBackStackEntry {
        // Must come before `navigate`, which records entries and transitions in the attached
        // state.
        navigator.onAttach(state)
        val entry = state.createBackStackEntry(navigator.createDestination(), null)
        navigator.navigate(listOf(entry), null, null)
        // navigating starts a transition, which the sheet's showing completes
        assertEquals(listOf(entry), state.backStack.value)
        assertEquals(setOf(entry), state.transitionsInProgress.value)
        // Without composing `content`, nothing shows the sheet, and the transition started by
        // `navigate` would never complete.
        ComposeTree(context) { navigator.content.invoke(object : ColumnScope {}, currentComposer, 0) }
        idle()
        assertTrue(sheet.isVisible)
        assertTrue(state.transitionsInProgress.value.isEmpty())
        return entry
    }

    @Test
    fun popBackStackHidesTheSheetAndCompletesItsTransition() {
        val entry = show()
        navigator.popBackStack(entry, false)
        // Popping first only starts a transition; the entry leaves the back stack and the
        // transition ends once the hide animation has run.
        assertEquals(setOf(entry), state.transitionsInProgress.value)
        idle()
        assertFalse(sheet.isVisible)
        assertTrue(state.backStack.value.isEmpty())
        assertTrue(state.transitionsInProgress.value.isEmpty())
    }

    @Test
    fun aSheetTheUserDismissesIsPoppedAtOnce() {
        show()
        // Hiding the sheet outside the navigator acts like a user dismissal, which the navigator
        // answers by popping the entry with no transition left over.
        CoroutineScope(Dispatchers.Main).launch { sheet.hide() }
        idle()
        assertTrue(state.backStack.value.isEmpty())
        assertTrue(state.transitionsInProgress.value.isEmpty())
    }

    @Test
    fun backPopsTheShownEntryWithATransition() {
        val entry = show()
        // `ActionTask` kind 0 with the navigator and a state holding the entry acts as the back
        // action: it removes the entry at once, without idling, but leaves its transition pending.
        ActionTask(0, navigator, mutableStateOf<Any?>(entry)).invoke()
        assertTrue(state.backStack.value.isEmpty())
        assertEquals(setOf(entry), state.transitionsInProgress.value)
    }
}
