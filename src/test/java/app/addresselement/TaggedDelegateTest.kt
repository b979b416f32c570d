/*
 * Robolectric tests of TaggedDelegate, whose behavior depends on its constructor arguments and, in
 * the four-argument form, on the trailing number. Each test builds delegates around fakes, such as
 * Proxy-backed FieldState and XmlResourceParser objects, Play services pending results and tasks,
 * Flutter platform view controllers and an action-mode holder, then drives them and checks what
 * they change. Several tests idle the main looper, because task listeners and view animations run
 * only there.
 */
package app.addresselement

import android.app.Activity
import android.content.res.XmlResourceParser
import android.os.Build
import android.os.Looper
import android.util.SparseArray
import android.util.Xml
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.PopupWindow
import androidx.compose.runtime.mutableStateOf
import app.actionmode.ActionCallback
import app.actionmode.ActionMode
import app.channels.HandwritingChannel
import app.combine.CombinedFlows
import app.compat.SupportCallbackHost
import app.compat.ViewGroupHolder
import app.constraint.ConstraintSetBuilder
import app.context.ContextHolder
import app.extras.LookupTable
import app.form.FieldState
import app.lookup.BinRange
import app.lookup.LookupRequest
import app.records.EventRecord
import app.records.EventSource
import app.records.FirstBox
import app.records.ResultBox
import app.records.SecondBox
import app.requests.FactoryLike
import app.requests.InstanceSource
import app.requests.PendingRegistry
import app.section.SectionIdentifier
import app.solver.SolverRow
import app.solver.SolverVariable
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.StatusPendingResult
import com.google.android.gms.tasks.TaskCompletionSource
import events.EditorEvent
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugin.platform.PlatformViewsController2
import java.io.StringReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.xmlpull.v1.XmlPullParser
import payment.parsing.ParsingHelper

@RunWith(RobolectricTestRunner::class)
class TaggedDelegateTest {
    /**
     * JUnit creates a new test instance for each method, so each test gets its own freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theEditorOpensTheAddressElementOnlyWhereTheSearchServesTheCountry() {
        val launched = ArrayList<Pair<String?, String>>()
        val config = ParsingHelper("key", setOf("US", "CA"))
        val editor = TaggedDelegate({ country, line1 -> launched += country to line1 }, config).getEditor()
        editor.setText("1 Main")
        // Only the CA event both names a country in the helper's set and carries true; FR is
        // outside the set, and the US event carries false.
        editor.handleEvent(EditorEvent("FR", true))
        editor.handleEvent(EditorEvent("US", false))
        editor.handleEvent(EditorEvent("CA", true))
        assertEquals(listOf<Pair<String?, String>>("CA" to "1 Main"), launched)
        assertSame(config, editor.parsingHelper)
    }

    @Test
    fun lookupsServeTheTableByBinOrTheBuiltInRanges() = runBlocking {
        // The table is keyed by 424242: 4242 4242 4242 gives 424242 once the spaces are dropped
        // and finds its entry, 5555 5555 gives an empty list, and the four-digit 4242 gives null
        // rather than a list.
        val table = TaggedDelegate(LookupTable(mapOf("424242" to listOf("visa debit"))))
        assertEquals(listOf("visa debit"), table.lookup(LookupRequest("4242 4242 4242")))
        assertEquals(emptyList<Any?>(), table.lookup(LookupRequest("5555 5555")))
        assertNull(table.lookup(LookupRequest("4242")))
        assertEquals(false, table.getResultFlow().value)
        val ranges = TaggedDelegate(9)
        assertEquals(listOf("mastercard"), (ranges.lookup(LookupRequest("2223 00")) as List<*>).map { (it as BinRange).brand })
        // A lone 3 matches several ranges, so the brands are compared as a set, and their order
        // and any repeats do not matter.
        assertEquals(setOf("amex", "jcb", "dinersclub"), (ranges.lookup(LookupRequest("3")) as List<*>).map { (it as BinRange).brand }.toSet())
        assertEquals(false, ranges.getResultFlow().value)
    }

    /**
     * The proxy answers only flow, with the given error flow, and returns null for every other
     * FieldState method.
     */
    private fun field(error: MutableStateFlow<Any?>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FieldState::class.java)) { _, method, _ -> if (method.name == "flow") error else null }

    @Test
    fun aSectionsErrorIsItsFirstFieldErrorAndNoFieldsGiveNoError() = runBlocking {
        val first = MutableStateFlow<Any?>(null)
        val second = MutableStateFlow<Any?>("postal code is invalid")
        // The section's error is the first non-null field error in list order: null followed by
        // the postal code error gives the postal code error, and once the first field errs, its
        // message wins.
        val section = TaggedDelegate(SectionIdentifier("billing"), listOf(field(first), field(second))).implementation as CombinedFlows
        assertEquals("postal code is invalid", section.error.first())
        first.value = "line 1 is required"
        assertEquals("line 1 is required", section.error.first())
        assertEquals(listOf("line 1 is required", "postal code is invalid"), section.hiddenIdentifiers.first())
        assertNull((TaggedDelegate(SectionIdentifier("none"), emptyList<Any>()).implementation as CombinedFlows).error.first())
    }

    @Test
    fun waitingForTheKeyboardAsksForDismissalOnlyWhileItShows() = runBlocking {
        val visible = mutableStateOf(false)
        var asked = 0
        // The dismiss request counts the call and launches a coroutine that hides the keyboard 50
        // ms later; that coroutine shares runBlocking's thread, so it can run only while
        // awaitKeyboardDismiss is suspended.
        val waiter = TaggedDelegate({ asked++; launch { delay(50); visible.value = false }; Unit }, visible)
        // With the keyboard hidden, the wait returns at once without asking for dismissal.
        waiter.awaitKeyboardDismiss()
        assertEquals(0, asked)
        visible.value = true
        waiter.awaitKeyboardDismiss()
        assertEquals(1, asked)
        assertFalse(visible.value)
    }

    @Test
    fun selectedPendingCallsAndTasksFailWithTheStatusAndCompletedTasksLeaveTheirMaps() {
        val maps = TaggedDelegate(18)
        val call = StatusPendingResult(Looper.getMainLooper())
        val idleCall = StatusPendingResult(Looper.getMainLooper())
        val task = TaskCompletionSource<Any?>()
        val idleTask = TaskCompletionSource<Any?>()
        // savedState maps pending results, and implementation maps tasks, each entry to a flag;
        // when failPending's second argument is false, only the entries flagged true are failed.
        @Suppress("UNCHECKED_CAST")
        (maps.savedState as MutableMap<Any, Boolean>).apply { put(call, true); put(idleCall, false) }
        @Suppress("UNCHECKED_CAST")
        (maps.implementation as MutableMap<Any, Boolean>).apply { put(task, true); put(idleTask, false) }
        // The first pass fails call and task with RESULT_TIMEOUT, the task through an ApiException
        // that carries the status, and leaves the entries flagged false pending.
        maps.failPending(Status.RESULT_TIMEOUT, false)
        assertTrue(call.isReady)
        assertFalse(idleCall.isReady)
        assertEquals(Status.RESULT_TIMEOUT, (task.task.exception as ApiException).status)
        assertFalse(idleTask.task.isComplete)
        (maps.implementation as MutableMap<*, *>).remove(task)
        // With the completed task removed above, this pass sees only entries that are still
        // pending, and passing true fails them whatever their flag.
        maps.failPending(Status.RESULT_CANCELED, true)
        assertTrue(idleCall.isReady)
        assertEquals(Status.RESULT_CANCELED, (idleTask.task.exception as ApiException).status)

        val registry = PendingRegistry()
        val source = TaskCompletionSource<Any?>().also { registry.pending += it }
        // The listener built with 20 removes source from the registry's pending list when source
        // completes, and the one built with 17 removes other from nested's implementation map.
        source.task.addOnCompleteListener(TaggedDelegate(source, false, registry, 20))
        val nested = TaggedDelegate(16)
        val other = TaskCompletionSource<Any?>()
        @Suppress("UNCHECKED_CAST")
        (nested.implementation as MutableMap<Any, Any>)[other] = "work"
        other.task.addOnCompleteListener(TaggedDelegate(nested, false, other, 17))
        source.setResult(1)
        other.setResult(2)
        // Task listeners added without an executor run on the main thread, so the looper is idled
        // before the removals are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(registry.pending.isEmpty())
        assertTrue((nested.implementation as Map<*, *>).isEmpty())
    }

    @Test
    fun debugStringsAndThePositionTable() {
        val entries = TaggedDelegate(SecondBox())
        assertEquals("SecondBox{}", entries.toString())
        // addEntry takes the value first, so 1 and a print as a=1.
        entries.addEntry(1, "a")
        entries.addEntry(2, "b")
        assertEquals("SecondBox{a=1, b=2}", entries.toString())
        val variable = SolverVariable("x").apply { values[0] = 1f }
        // A row prints every value of its variable, nine here with only the first set, followed by
        // the variable's name; an empty row prints empty brackets and null.
        assertEquals("[ 1.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 ] x", TaggedDelegate(SolverRow(listOf(variable)), false, variable, 6).toString())
        assertEquals("[ ] null", TaggedDelegate(SolverRow(emptyList())).toString())
        val positions = arrayListOf<Number>(3, 7, 12)
        val table = TaggedDelegate(positions, false, positions, 5)
        assertEquals(7, table.getValueAt(1))
        // Each expected count equals the argument minus the positions below it: 10 minus two (3
        // and 7) is 8, and 7 minus one (3) is 6.
        assertEquals(8, table.countBelow(10))
        assertEquals(6, table.countBelow(7))
    }

    @Test
    fun factoriesPairTheirInstancesAndEventsAreStampedForTheFirstBox() {
        val factory = object : FactoryLike {}
        val firstBoxes = TaggedDelegate(ContextHolder(activity), object : InstanceSource {
            override fun newInstance() = factory
        }, { 0L })
        // newInstance wraps the source's instance in a FirstBox that keeps the very same factory
        // object and a clock that reads above zero.
        val first = firstBoxes.newInstance() as FirstBox
        assertSame(factory, first.factory)
        assertTrue(first.clock() > 0)
        val pairs = TaggedDelegate(object : InstanceSource {
            override fun newInstance() = SecondBox()
        }, false, firstBoxes, 26)
        val box = pairs.newInstance() as ResultBox
        // task.result throws unless the task is complete, so toEvent must finish its task before
        // returning; the record carries the box's target, the source's key and the given
        // timestamp.
        val event = TaggedDelegate(object : EventSource {
            override val key = "sheet_shown"
        }, false, box, 25).toEvent(1700L).task.result as EventRecord
        assertSame(box.target, event.target)
        assertEquals("sheet_shown" to 1700L, event.key to event.timestamp)
    }

    @Test
    fun theActionModeWrapperTellsTheHostAndFadesTheModeViewOut() {
        val calls = ArrayList<String>()
        val wrapped = object : ActionCallback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu) = calls.add("create")
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = calls.add("prepare")
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = calls.add("click")
            override fun onDestroyActionMode(mode: ActionMode) {
                calls.add("destroy")
            }
        }
        var finished: ActionMode? = null
        val host = object : SupportCallbackHost {
            override fun onSupportActionModeFinished(mode: ActionMode?) {
                finished = mode
            }
        }
        val mode = object : ActionMode() {
            // finish does nothing, so the test sees only what the wrapper itself does on destroy.
            override fun finish() = Unit
        }
        val modeView = View(activity)
        val root = FrameLayout(activity).apply { addView(modeView) }
        activity.setContentView(root)
        val holder = ViewGroupHolder(activity.window, root, host).apply {
            this.modeView = modeView
            currentActionMode = mode
        }
        val wrapper = TaggedDelegate(holder, false, wrapped, 11)
        val menu = PopupMenu(activity, modeView).menu
        // Create and prepare pass through the wrapped callback's results, which are true because
        // ArrayList.add returns true.
        assertTrue(wrapper.onCreateActionMode(mode, menu) && wrapper.onPrepareActionMode(mode, menu))
        holder.modePopup = PopupWindow(View(activity), 10, 10)
        // Posting showPopupRunnable leaves a pending callback, which onDestroyActionMode must
        // remove from the decor view's handler.
        activity.window.decorView.post(holder.showPopupRunnable)
        wrapper.onDestroyActionMode(mode)
        assertFalse(activity.window.decorView.handler.hasCallbacks(holder.showPopupRunnable))
        assertEquals(listOf("create", "prepare", "destroy"), calls)
        // After destroy, the host receives the finished mode, and the holder drops the mode and
        // disables its back callback.
        assertSame(mode, finished)
        assertNull(holder.currentActionMode)
        assertFalse(holder.backCallbackEnabled)
        // Idling a second of main-looper time lets the fade finish, after which the mode view is
        // gone and the animator reference is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, modeView.visibility)
        assertNull(holder.fadeAnimator)
    }

    private fun parse(xml: String, sets: SparseArray<Any> = SparseArray()): SparseArray<Any> {
        val pull = Xml.newPullParser().apply {
            setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
            // Namespace processing is on and the a prefix is bound to the Android namespace on the
            // ConstraintSet tag, so the a: attributes read as android attributes; nextTag puts the
            // parser on that start tag.
            setInput(StringReader(xml.replace("<ConstraintSet ", "<ConstraintSet xmlns:a=\"http://schemas.android.com/apk/res/android\" ")))
            nextTag()
        }
        // The proxy forwards each XmlResourceParser call to the XmlPullParser method with the same
        // name and parameter types, so only calls that XmlPullParser declares can be served; it
        // rethrows the target's own exception, so parse errors keep their type and message.
        val parser = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(XmlResourceParser::class.java)) { _, method, args ->
            try {
                XmlPullParser::class.java.getMethod(method.name, *method.parameterTypes).invoke(pull, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        } as XmlResourceParser
        // The delegate built with 24 fills the given SparseArray, which is returned so that a
        // second parse can add to the first one's results.
        TaggedDelegate(sets, false, null, 24).parseConstraintSet(activity, parser)
        return sets
    }

    @Test
    fun aConstraintSetIsStoredUnderItsIdWithItsConstraints() {
        // The trailing Constraint #9 sits outside the ConstraintSet and is not read.
        val sets = parse("""<ConstraintSet a:id="#7">
                <Constraint a:id="#3" a:layout_width="12dp"><CustomAttribute attributeName="alpha" customFloatValue="0.5"/></Constraint>
                <Guideline a:id="#4"/></ConstraintSet><Constraint a:id="#9"/>""")
        val constraints = (sets[7] as ConstraintSetBuilder).constraints
        assertEquals(setOf(3, 4), constraints.keys)
        // The layout values keep every attribute of the Constraint tag, id included, with the a:
        // prefix dropped.
        assertEquals(mapOf("id" to "#3", "layout_width" to "12dp"), constraints.getValue(3).layout.values)
        assertEquals(mapOf("alpha" to "0.5"), constraints.getValue(3).customAttributes)
        assertTrue(constraints.getValue(4).layout.isGuideline)
    }

    @Test
    fun namedIdsResolveOverridesAndAttributeGroupsFillAndBrokenXmlKeepsWhatWasRead() {
        // The inner parse runs first and stores the set with id x under -1, and the outer parse
        // then adds to the same array.
        val sets = parse("""<ConstraintSet a:id="@+id/fragment_container"><Constraint a:id="#3"><PropertySet a:alpha="0.5"/>
            <Transform a:rotation="90"/><Motion a:pathArc="flip"/><Layout a:layout_height="8dp"/><CustomMethod methodName="go"/></Constraint>
            <ConstraintOverride a:id="#5"/><Constraint a:id="#8"><broken""", parse("""<ConstraintSet a:id="x"/>"""))
        // The named id resolves through the app's resources, and the test reads the set back under
        // that resource's id.
        val constraints = (sets[0x7f090129] as ConstraintSetBuilder).constraints
        assertEquals(setOf(3, 5), constraints.keys)
        val third = constraints.getValue(3)
        // Each child element fills its own group on constraint 3, and CustomMethod is stored among
        // the custom attributes under its method name with an empty value.
        assertEquals(listOf("0.5", "90", "flip", "8dp", ""), listOf(third.propertySet.values["alpha"], third.transform.values["rotation"],
            third.motion.values["pathArc"], third.layout.values["layout_height"], third.customAttributes["go"]))
        // A ConstraintOverride element yields a constraint flagged as an override; the unclosed #8
        // constraint is dropped, while what was read before the broken tag is kept without an
        // exception.
        assertTrue(constraints.getValue(5).isOverride && !third.isOverride)
        assertTrue(sets[-1] is ConstraintSetBuilder)
        // A PropertySet placed directly under the ConstraintSet throws a RuntimeException with
        // this message.
        assertEquals("XML parser error must be within a Constraint 1",
            assertThrows(RuntimeException::class.java) { parse("""<ConstraintSet a:id="#2"><PropertySet a:alpha="1"/></ConstraintSet>""") }.message)
    }

    @Test
    fun platformViewsComeFromTheSecondControllerFirstAndHandwritingIsTurnedOff() {
        val first = PlatformViewsController().apply {
            views.put(1, View(activity))
            views.put(2, View(activity))
            virtualDisplays += listOf(1, 2)
        }
        val second = PlatformViewsController2().apply { views.put(1, View(activity)) }
        val views = TaggedDelegate(second, false, first, 12)
        // Lookups try the second controller first: id 1 comes from it even though the first
        // controller also holds 1, and id 2 falls back to the first controller.
        assertSame(second.views[1], views.getPlatformView(1))
        assertSame(first.views[2], views.getPlatformView(2))
        // Id 1 is among the first controller's virtual displays yet reports false, matching its
        // view coming from the second controller, while id 2 reports true.
        assertFalse(views.usesVirtualDisplay(1))
        assertTrue(views.usesVirtualDisplay(2))
        val view = View(activity)
        val channel = HandwritingChannel()
        val handler = TaggedDelegate(view, activity.getSystemService(InputMethodManager::class.java)!!, channel)
        // Construction turns auto handwriting off on the view and registers the delegate as the
        // channel's handler.
        assertFalse(view.isAutoHandwritingEnabled)
        assertSame(handler, channel.handler)
        val olderView = View(activity).apply { isAutoHandwritingEnabled = true }
        try {
            // At SDK level 32, construction leaves olderView's auto handwriting on; the finally
            // block sets SDK_INT to 35 even if construction throws, so later code does not run at
            // level 32.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
            TaggedDelegate(olderView, activity.getSystemService(InputMethodManager::class.java)!!, HandwritingChannel())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        assertTrue(olderView.isAutoHandwritingEnabled)
    }
}
