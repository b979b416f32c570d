/*
 * Exercises UI lambda classes whose behaviour is picked by an int kind or by constructor
 * arguments, calling them directly rather than through a screen. Semantics blocks run against a
 * Receiver that records each key and value, state updaters act on a mutableStateOf that is set
 * just before each call, and coroutine helpers run on the Robolectric main looper, whose clock
 * idleFor advances. Pointer input is driven by sending PointerEvents to a PointerInputHost, and
 * back visibility by a NavController with a stub navigator. Composables are rendered into a
 * ComposeTree whose nodes are checked by kind, text and semantics.
 */
package app.ui

import android.content.res.Resources
import android.os.Looper
import android.text.Annotation
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import org.robolectric.RuntimeEnvironment
import compose.ComposeTree
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.FontWeight
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.*
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.common.Holder
import app.navigation.EntryScreen
import app.navigation.Screen
import app.payment.PaymentDependency
import app.payment.ui.*
import app.paymentsheet.SavedSelection
import app.state.Section
import app.state.SectionContent
import app.ui.form.FormState
import app.ui.lambda.*
import app.ui.sheet.SheetStatus
import app.ui.sheet.SheetUiState
import app.ui.state.ViewState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import kotlinx.serialization.json.Json
import model.PaymentMethod
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UiLambdasTest {
    /**
     * Stores every semantics property set on it under its name, so the whole output of a block can
     * be compared as one map.
     */
    private class Receiver : SemanticsPropertyReceiver {
        val values = HashMap<String, Any?>()
        override fun set(key: String, value: Any?) {
            values[key] = value
        }
    }

    /**
     * Runs block on a fresh Receiver and returns what it recorded.
     */
    private fun semantics(block: (Any?) -> Any?) = Receiver().also { block(it) }.values

    @Test
    fun screenMapperKinds() {
        // Kind 0 sets Heading and nothing else, kind 7 sets a Checkbox role, and kind 8 only hides
        // the node.
        assertEquals(mapOf("Heading" to Unit), semantics(ScreenMapper(0)))
        assertEquals("Checkbox", semantics(ScreenMapper(7))["Role"].toString())
        assertEquals(mapOf("InvisibleToUser" to Unit), semantics(ScreenMapper(8)))
        // Kinds 2 and 4 act as Json builder blocks: kind 2 ignores unknown keys and turns
        // explicitNulls off, while kind 4 leaves explicitNulls on.
        val lenient = Json { ScreenMapper(2)(this) }
        assertEquals(false, lenient.configuration.explicitNulls)
        assertEquals(true, lenient.configuration.ignoreUnknownKeys && Json { ScreenMapper(4)(this) }.configuration.explicitNulls)
        // The entry's state flow emits a ScreenOptions first and a plain string second; kinds 6,
        // 16 and 18 read it.
        val entry = object : EntryScreen {
            override fun state() = flowOf<Any?>(ScreenOptions(true), "other")
        }
        assertEquals(listOf(true, false), listOf(entry, null).map { ScreenMapper(6)(it) })
        assertEquals(false, ScreenMapper(16)(entry))
        // Kind 11 joins saved- with the payment method id.
        assertEquals("saved-pm_1", ScreenMapper(11)(SavedSelection(PaymentMethod("pm_1", "card", null, null, null))))
        assertEquals(Unit, ScreenMapper(PaymentDependency())(null))
        val header = SectionContent(emptyMap(), mapOf(Section.HEADER to "Title"))
        // Kind 15 is true only when the content has a HEADER entry; body-only content and null
        // both give false.
        assertEquals(listOf(true, false, false), listOf(header, SectionContent(mapOf(Section.BODY to 1), emptyMap()), null).map { ScreenMapper(15)(it) })
        @Suppress("UNCHECKED_CAST")
        val enabled = ScreenMapper(18)(entry) as kotlinx.coroutines.flow.Flow<Any?>
        assertEquals(listOf(true, false), runBlocking { enabled.take(2).toList() })
    }

    @Test
    fun stateUpdaterKinds() {
        val state = mutableStateOf<Any?>(null)
        // Sets the state first so that each kind starts from a known value, then returns whatever
        // the updater lambda returned.
        fun update(kind: Int, value: Any?, arg: Any? = null): Any? {
            state.value = value
            return StateUpdater(state, kind)(arg)
        }
        update(0, null, "a")
        assertEquals("a", state.value)
        assertEquals(listOf(false, true, true, false), listOf(update(1, ViewState(true, null)), update(2, FormState(false)), update(4, false), update(5, true)))
        // Kind 8 takes the height, not the width, and divides pixels by the system density; at
        // density 2, 300 px becomes 150 dp.
        update(8, null, IntSize(10, 300))
        assertEquals(Dp(300 / Resources.getSystem().displayMetrics.density), state.value)
        update(12, null, FocusStateImpl(true))
        assertEquals(true, state.value)
        // Kind 17 refuses Hidden while the sheet is Active and allows Expanded; with an Idle
        // sheet, Hidden is allowed.
        val active = SheetUiState(SheetStatus.Active)
        assertEquals(listOf(false, true, true), listOf(update(17, active, N.n1_2.Hidden), update(17, active, N.n1_2.Expanded),
            update(17, SheetUiState(SheetStatus.Idle), N.n1_2.Hidden)))
        var clicks = 0
        // Kind 19 always sets the role and adds Disabled only for a disabled action; it never runs
        // the click.
        assertEquals(mapOf("Role" to K0.e_2(0), "Disabled" to Unit), Receiver().also { update(19, ActionState(false, null), it) }.values)
        assertEquals(mapOf("Role" to K0.e_2(0)), Receiver().also { update(19, ActionState(true) { clicks++ }, it) }.values)
        update(20, ActionState(true) { clicks++ })
        // Kind 21 leaves the state false at 0.5 and sets it true at 0; clicks staying at 1 shows
        // that only kind 20 ran the action.
        update(21, false, 0.5f)
        assertEquals(false, state.value)
        update(21, false, 0f)
        assertEquals(listOf(1, true), listOf(clicks, state.value))
    }

    @Test
    fun annotationStylesAndCoroutines() {
        val selected = mutableStateOf("https://a")
        val styles = mapOf(AnnotationKey.URL to SpanStyle(FontWeight.Bold))
        // White is applied only when the annotation's value matches the selected URL; another URL
        // keeps the style without a colour, and an unknown tag maps to null.
        val mapper = AnnotationStyleMapper(styles, Color.White, selected)
        assertEquals(Color.White, mapper(Annotation("url", "https://a"))!!.color)
        assertNull(mapper(Annotation("url", "https://b"))!!.color)
        assertNull(mapper(Annotation("unknown", "https://a")))

        val flag = mutableStateOf(true)
        val sheet = d9.q_2 { false }
        val events = ArrayList<Any>()
        val pressed = Ref.BooleanRef()
        // Launched on Main, the four coroutines run one after another on the paused Robolectric
        // looper, so nothing moves until idleFor advances the clock.
        GlobalScope.launch(Dispatchers.Main) {
            DelayedResetCoroutine(flag).invoke(this)
            SetFlagCoroutine({ events.add(it) }, pressed).invoke(this)
            InvokeAfterSuspendCoroutine(sheet) { events.add(sheet.isVisible) }.invoke(this)
            CompletionCoroutine(d9.q_2 { true }) { events.add("dismissed") }.invoke(this)
        }
        // 999 ms is one short of the reset, so the flag stays true until the last 1 ms brings the
        // total to 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertEquals(true, flag.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf(false, true), listOf(flag.value, pressed.element))
        // The order of the events shows that each coroutine starts only after the one before it
        // has finished.
        assertEquals(listOf(HapticFeedbackType.LongPress, false, "dismissed"), events)
    }

    @Test
    fun aPressMarksTheLinkUntilReleaseAndATapReportsIt() = runBlocking<Unit> {
        // The link covers characters 4 to 8 of see link; x = 55 lands on it and x = 15 lands
        // outside it.
        val link = AnnotatedString.Range("https://a", 4, 8)
        val text = AnnotatedString("see link", emptyList(), listOf(link))
        val pressed = mutableStateOf<Any?>(null)
        val tapped = ArrayList<Any?>()
        val host = PointerInputHost(object : ViewConfiguration {
            override val longPressTimeoutMillis = 500L
            override val doubleTapTimeoutMillis = 300L
            override val touchSlop = 8f
        })
        val job = launch { collectState(host, text, mutableStateOf(TextLayoutResult(text.text, 10f)), pressed) { tapped.add(it) } }
        // Sends one pointer change at x, with the previous pressed flag the opposite of down, then
        // yields three times so the collector handles it before the asserts run.
        suspend fun send(x: Float, down: Boolean) {
            host.send(PointerEvent(listOf(PointerInputChange(PointerId(1), 0L, Offset(x, 0f), down, Offset(x, 0f), !down))))
            repeat(3) { yield() }
        }
        send(55f, true)
        assertSame(link, pressed.value)
        send(55f, false)
        assertNull(pressed.value)
        // A press outside the link leaves pressed null and its release reports nothing, so tapped
        // holds only the first tap.
        send(15f, true)
        assertNull(pressed.value)
        send(15f, false)
        job.cancel()
        assertEquals(listOf(link), tapped)
    }

    @Test
    fun interactionEmitWaitsForItsCollectorInItsFrame() = runBlocking {
        val source = B.f_2()
        val taken = ArrayList<Any>()
        // Started UNDISPATCHED, the collector is already collecting when d is first called.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { source.interactions.collect { taken.add(it) } }
        val press = B.m()
        // suspendCoroutineUninterceptedOrReturn passes the raw continuation straight to d; the
        // second call passes a continuation that ignores its result.
        suspendCoroutineUninterceptedOrReturn<Any?> { source.d(press, it) }
        source.d(B.n_2(press), kotlin.coroutines.Continuation(coroutineContext) { })
        // A plain string passed in place of an interaction must end in ClassCastException.
        assertThrows(ClassCastException::class.java) { runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { source.d("not an interaction", it) } } }
        collector.cancel()
        assertEquals(press, taken.first())
    }

    @Test
    fun backVisibilityFollowsTheBackStackButNotSheets() {
        val nav = NavController(RuntimeEnvironment.getApplication())
        // A stub navigator registered under screens lets the graph hold plain NavDestinations that
        // carry that navigator name.
        nav.navigatorProvider.addNavigator("screens", object : Navigator<NavDestination>() {
            override fun createDestination() = NavDestination("screens")
        })
        // Graph 9 holds destinations 1 and 2 and starts at 1, so at first the back stack holds a
        // single screen.
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            id = 9
            (1..2).forEach { n -> addDestination(NavDestination("screens").apply { id = n }) }
            setStartDestination(1)
        }
        val visible = mutableStateOf(true)
        val updater = VisibilityUpdater(visible)
        // With only the start destination there is nothing to go back to, so the back control
        // stays hidden.
        updater.updateVisibility(nav, nav.currentDestination!!)
        assertFalse(visible.value)
        nav.navigate(2)
        // After navigating to 2, a destination named BottomSheetNavigator still leaves it hidden,
        // while the real current destination shows it.
        updater.updateVisibility(nav, NavDestination("BottomSheetNavigator"))
        assertFalse(visible.value)
        updater.updateVisibility(nav, nav.currentDestination!!)
        assertTrue(visible.value)
    }

    @Test
    fun iconAndLabelConstantsAndShapeLocals() {
        // The primary constant renders an image node and the secondary constant a text node, both
        // labelled Edit.
        val tree = ComposeTree(RuntimeEnvironment.getApplication()) {
            ComposableConstants.primaryButton.invoke(androidx.compose.runtime.currentComposer, 0)
            ComposableConstants.secondaryButton.invoke(androidx.compose.runtime.currentComposer, 0)
        }
        assertEquals(listOf("image", "text"), tree.root.children.map { it.kind })
        assertTrue(tree.root.children.all { it.text == "Edit" })
        val radii = ArrayList<Any?>()
        // Reading current inside a composition gives each shape local's default: 4, 8 and 16 dp.
        ComposeTree { listOf(ShapeConstants.smallShape, ShapeConstants.mediumShape, ShapeConstants.largeShape).forEach { radii += it.current } }
        assertEquals("[RoundedShape(4.0.dp), RoundedShape(8.0.dp), RoundedShape(16.0.dp)]", radii.toString())
    }

    @Test
    fun sheetChromeSelectors() {
        var closed = 0
        var checks = 0
        val show = mutableStateOf(true)
        val content = composable.ComposableBlock(0, { _: Any?, _: Any? -> androidx.compose.material.Text("body") }, false)
        val tree = ComposeTree(RuntimeEnvironment.getApplication()) {
            val c = androidx.compose.runtime.currentComposer
            // In order, the six overloads render the header row, the chrome box, an empty box, two
            // labels and a checkbox.
            ComposableContent(show.value, true, app.actions.SheetAction { closed++ }, 0).invoke(c, 0)
            ComposableContent(content, show.value, false).invoke(c, 0)
            ComposableContent(null, false, true).invoke(c, 0)
            ComposableContent(true, "Pay", true).invoke(c, 0)
            ComposableContent(false, "Card", false).invoke(c, 0)
            ComposableContent(true, false, { checks++ }, 3).invoke(c, 0)
        }
        tree.click("sheet_header_button")
        assertEquals(1, closed)
        // box(column(body, spacer), footer mark), then the empty box
        assertEquals(listOf("row", "box", "box", "text", "text", "checkbox"), tree.root.children.map { it.kind })
        val chrome = tree.root.children[1]
        assertEquals(listOf("column", "image"), chrome.children.map { it.kind })
        assertEquals(listOf("text", "spacer"), chrome.children[0].children.map { it.kind })
        assertEquals(Unit, chrome.children[1].semantics["Disabled"])
        assertTrue(tree.root.children[2].children.isEmpty())
        // The Pay label gains a trailing arrow and keeps its own semantics, while the Card label
        // clears and replaces them.
        assertEquals("Pay \u2192", tree.root.children[3].text)
        assertEquals(null, tree.root.children[3].semantics["ClearAndSet"])
        assertEquals(true, tree.findText("Card").semantics["ClearAndSet"])
        // The checkbox reports a checked state but is disabled.
        val box = tree.root.children[5]
        assertEquals(true, box.semantics["ToggleableState"])
        assertFalse(box.enabled)
        // Hiding empties the header row and drops the footer image from the chrome box, leaving
        // only the column.
        show.value = false
        assertTrue(tree.root.children[0].children.isEmpty())
        assertEquals(listOf("column"), tree.root.children[1].children.map { it.kind })
    }
}
