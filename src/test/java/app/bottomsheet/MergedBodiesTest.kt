/*
 * Runs the integer-keyed dispatchers `ActionTask`, `SwitchLambda`, `SwitchCollector`,
 * `EventObserver` and `ComposableLambda` through a range of their kinds under Robolectric. Each
 * check builds one of these with a kind number and the arguments that kind expects, invokes it,
 * and asserts the visible effect. Where a check calls the same kind twice with shared state, the
 * second call shows the rule that state enforces: a throttle, a once-only dismissal, a focus
 * change or a distinct filter.
 */
package app.bottomsheet

import accounts.AccountsPayload
import accounts.AccountsState
import accounts.AccountsViewModel
import accounts.Loaded
import accounts.SelectionMode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.text.DisplayTexts
import app.verification.VerificationState
import com.stripe.android.paymentsheet.PaymentSheetNextActionHandlers
import compose.ComposeTree
import data.Account
import diagnostics.ErrorLogger
import elements.InputController
import enums.EnumTypeSerializer
import input.ClickThrottle
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import model.PaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.SavedSelection
import restore.RestoreResult
import restoring.SelectionRestorer
import saving.SaveRegistry
import selection.SelectedItem
import setup.HandlerOptions
import state.MutableValue

@RunWith(RobolectricTestRunner::class)
class MergedBodiesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "fr-rCA")
    fun actionTasksOpenThePageAndThrottleClicks() {
        // kind 7: the buy-now-pay-later page for the device's locale
        val activity = org.robolectric.Robolectric.setupActivity(android.app.Activity::class.java)
        // Kind 7 starts a view activity whose data string is the page for that locale.
        ActionTask(7, null, activity).invoke()
        assertEquals("https://static.afterpay.com/modal/fr_CA.html", shadowOf(activity).nextStartedActivity.dataString)

        // kind 5: a second click within 500 ms is dropped (and still counts as the last click)
        var clicks = 0
        val throttle = ClickThrottle()
        // Both calls happen at nearly the same instant and share one throttle, so only the first
        // reaches the lambda.
        repeat(2) { ActionTask(5, throttle, { clicks++ }).invoke() }
        assertEquals(1, clicks)

        // kind 10: the host's next-action handlers by reflection, none while the lookup is off
        PaymentSheetNextActionHandlers.handlers["use_stripe_sdk"] = "handler"
        // The `HandlerOptions` flag switches the lookup on; with `false` an empty map comes back
        // instead.
        assertEquals(mapOf("use_stripe_sdk" to "handler"), ActionTask(10, HandlerOptions(true), app).invoke())
        assertEquals(emptyMap<Any, Any>(), ActionTask(10, HandlerOptions(false), app).invoke())

        // any other kind dismisses once
        var dismissed = 0
        val shown = mutableStateOf<Any?>(false)
        // The trailing lambda of `FormArguments` is the dismissal callback; the other arguments do
        // not matter for this kind.
        val arguments = formstate.FormArguments(true, "card", null, false, false, false, null, null, null, null, null, null, null, false, true, null, null, false) { dismissed++ }
        // The same arguments and shown state are used twice, yet the count stays at one.
        repeat(2) { ActionTask(99, arguments, shown).invoke() }
        assertEquals(1, dismissed)
    }

    enum class Brand { MASTER, VISA }

    @OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
    @Test
    fun actionTasksDescribeEnumsAndTheirAlternativeNames() {
        val serializer = EnumTypeSerializer(Brand.values())
        // Kind 3 describes the enum, and its element names follow declaration order.
        val descriptor = ActionTask(3, serializer, "Brand").invoke() as SerialDescriptor
        assertEquals(listOf("MASTER", "VISA"), List(descriptor.elementsCount) { descriptor.getElementName(it) })
        // Kind 4 builds a descriptor for the given name; each element's serial name is the enum
        // name, a dot, then the constant, so index 1 gives "Brand.VISA".
        val built = ActionTask(4, "Brand", serializer).invoke() as SerialDescriptor
        assertEquals("Brand.VISA", built.getElementDescriptor(1).serialName)
        // Gives both constants the alternative name "master", with MASTER also answering to "mc".
        val names = kotlinx.serialization.descriptors.buildSerialDescriptor("Brand", kotlinx.serialization.descriptors.SerialKind.ENUM) {
            element("MASTER", descriptor, listOf(JsonNames("mc", "master")))
            element("VISA", descriptor, listOf(JsonNames("master")))
        }
        // Kind 6 checks the names against `Json` and throws on the duplicate, naming the later
        // constant and the earlier owner.
        val error = assertThrows(SerializationException::class.java) { ActionTask(6, names, Json).invoke() }
        assertTrue(error.message!!, error.message!!.startsWith("The suggested name 'master' for enum value VISA is already one of the names for enum value MASTER"))
    }

    @Test
    fun switchLambdasRestoreSelectAndTrackFocus() {
        // kind 15: a saved method comes back from its JSON; bad JSON restores nothing
        val restorer = SelectionRestorer(ErrorLogger())
        // Only the JSON is parsed for the method; the other three values are display fields and a
        // flag of the saved selection.
        val saved = SavedSelection("""{"id":"pm_1","type":"card","card":{"brand":"visa","last4":"4242"}}""", "Visa", "•••• 4242", true)
        val restored = SwitchLambda(15, restorer, saved).invoke(null) as RestoreResult
        assertEquals("4242", restored.selection!!.paymentMethod.last4)
        // Truncated JSON yields a result with a null selection instead of an exception.
        assertNull((SwitchLambda(15, restorer, saved.copy(paymentMethodJson = "{")).invoke(null) as RestoreResult).selection)

        // kind 7: the method whose id is the selected key
        val methods = listOf(PaymentMethod("pm_1", "card", null, null, null), PaymentMethod("pm_2", "card", null, null, null))
        // Kind 7 finds the method by the selected key and returns the second one.
        assertEquals(methods[1], SwitchLambda(7, methods, SelectedItem("pm_2")).invoke(null))

        // kind 16: single mode replaces the selection, multiple mode toggles the clicked account
        val a = Account("a", "Checking")
        val b = Account("b", "Savings")
        // Starts in multiple mode with both accounts selected.
        val model = AccountsViewModel(AccountsState(Loaded(AccountsPayload(listOf(a, b), SelectionMode.Multiple, true)), setOf("a", "b")), ErrorLogger())
        // In multiple mode, clicking the already selected b removes it, so {a, b} becomes {a}.
        SwitchLambda(16, model, b).invoke(model.state.value)
        assertEquals(setOf("a"), model.state.value.selectedIds)
        // The state passed in is in single mode, so the click replaces the selection with just b.
        SwitchLambda(16, model, b).invoke(model.state.value.copy(payload = Loaded(AccountsPayload(listOf(a, b), SelectionMode.Single, true))))
        assertEquals(setOf("b"), model.state.value.selectedIds)

        // kind 28: only a change of focus reaches the controller
        val controller = InputController(null)
        val focusSeen = mutableStateOf<Any?>(false)
        val focus = { focused: Boolean -> object : FocusState { override val isFocused = focused } }
        // The shown focus is false and the new focus is true, which is a change, so the controller
        // hears it.
        SwitchLambda(focusSeen as MutableValue, controller).invoke(focus(true))
        assertTrue(controller.focused.value)
        controller.onFocusChange(false)
        // The first call left the seen focus at true, so another true is no change, and the
        // `false` set directly on the controller stays.
        SwitchLambda(focusSeen, controller).invoke(focus(true))
        assertEquals(false, controller.focused.value)
    }

    @Test
    fun collectorsSettersAndObserversPassTheirValuesOn() = runBlocking {
        // kinds 5 and 6: distinct values, and values once the predicate stops dropping them
        val distinct = ArrayList<Any?>()
        // The ref is shared by all the collectors below, so the previous value survives even
        // though each value gets a new collector.
        val previous = kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = ya.c_2.b }
        // Trace of 1, 1, 2, 2, 1: each repeat of the previous value is dropped, and the final 1
        // passes because it differs from the 2 before it.
        for (v in listOf(1, 1, 2, 2, 1)) SwitchCollector(null, previous, kotlinx.coroutines.flow.FlowCollector<Any?> { distinct.add(it) }, 5).emit(v)
        assertEquals(listOf(1, 2, 1), distinct)
        val kept = ArrayList<Any?>()
        val belowThree: suspend (Any?) -> Boolean = { (it as Int) < 3 }
        // The `BooleanRef` is shared state: once the predicate returns false, it stops being
        // asked.
        val dropping = SwitchCollector(kotlin.jvm.internal.Ref.BooleanRef(), kotlinx.coroutines.flow.FlowCollector<Any?> { kept.add(it) }, belowThree, 6)
        for (v in listOf(1, 2, 3, 1)) dropping.emit(v)
        // Trace of 1, 2, 3, 1: 1 and 2 are below three and dropped; 3 fails the predicate and
        // passes, so the last 1 passes too.
        assertEquals(listOf(3, 1), kept)

        // EventObserver 0: true from create to destroy; kind 3: saving allowed from start to stop
        val alive = mutableStateOf<Any?>(false)
        val registry = SaveRegistry()
        // `createUnsafe` skips the main-thread checks of `LifecycleRegistry`, so the test can move
        // the state directly.
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry.createUnsafe(this) }
        owner.lifecycle.addObserver(EventObserver(0, alive))
        owner.lifecycle.addObserver(EventObserver(3, registry))
        // Jumping to RESUMED dispatches create, start and resume in order, so both observers see
        // their opening events.
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        assertEquals(true, alive.value)
        assertTrue(registry.savingAllowed)
        // Going to DESTROYED dispatches pause, stop and destroy, which clear the alive flag and
        // forbid saving.
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        assertEquals(false, alive.value)
        assertTrue(!registry.savingAllowed)
    }

    @Test
    fun composableLambdasShowErrorsAndToggle() {
        val checked = mutableStateOf(false)
        val tree = ComposeTree(app) {
            // Kind 13 shows the verification state's error text under the "verification_error_tag"
            // tag.
            ComposableLambda(13, VerificationState("jane@example.com", error = DisplayTexts.of("The code is not correct"))).invoke(object : androidx.compose.animation.AnimatedVisibilityScope {}, currentComposer, 0)
            // Kind 20 draws a toggle from the current checked value; its click writes back to
            // `checked`.
            ComposableLambda(20, checked).invoke(checked.value, currentComposer, 0)
        }
        assertEquals("The code is not correct", tree.find("verification_error_tag").text)
        tree.click("toggle")
        assertTrue(checked.value)
        // After the click, the toggle's first child reads "On".
        assertEquals("On", tree.find("toggle").children[0].text)
    }
}
