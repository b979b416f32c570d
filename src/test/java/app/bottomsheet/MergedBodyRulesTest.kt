/*
 * Runs more kinds of the integer-keyed dispatchers: confirming and buying a selection, building
 * form state, wiring controls, measuring and focus callbacks, and recollection launches. It also
 * covers authentication starters, navigation tracking, search cancellation, source gating and
 * composed account rows. The `launcher` stub stands in for real activity launches by recording
 * each input into a caller's list. The navigation test builds a real `NavController` with a
 * `BottomSheetNavigator` and a one-destination graph. It then reuses the entry that setting the
 * graph creates for the lifecycle checks.
 */
package app.bottomsheet

import address.AddressDetails
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusState
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import app.compose.content.ButtonContent
import app.compose.content.PaymentMethodLogo
import app.compose.content.PlainContent
import app.dordevik.model.SelectionMode
import app.dordevik.model.SelectionState
import app.dordevik.model.TextDetails
import app.serialization.errors.ExtendedDetails
import app.wallet.PaymentFormState
import auth.AuthComponents
import autofill.AutofillType
import callbacks.SelectionListener
import checkout.SheetScreenState
import choices.NewChoice
import choices.PaymentChoice
import choices.SavedChoice
import com.stripe.android.view.AuthActivityStarterHost
import common.HostStarter
import common.LauncherStarter
import compose.ComposeTree
import controllers.ToggleController
import elements.InputController
import form.CheckboxElement
import form.FormController
import formstate.FormArguments
import formstate.FormScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import layout.LayoutInfo
import metadata.PaymentMetadata
import model.PaymentMethod
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recollection.RecollectionArgs
import recollection.RecollectionData
import recollection.RecollectionLauncher
import relocation.ScrollIntoViewRequester
import sheetmodel.CheckoutSource
import sheetmodel.CheckoutViewModel
import sheetmodel.NavigationHandler
import sheetmodel.RecollectionHandler
import sheetmodel.SelectionViewModel
import sheetmodel.SheetConfig
import sheetmodel.SheetLayout
import sheetmodel.SheetSettings
import starting.StartOptions
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class MergedBodyRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val card = PaymentMethod("pm_1", "card", null, null, null)
    /**
     * A minimal `FocusState` carrying only the focused flag, for the focus-driven kinds.
     */
    private fun focus(focused: Boolean) = object : FocusState { override val isFocused = focused }

    @Suppress("UNCHECKED_CAST")
    private fun <T> launcher(launched: MutableList<Any?>) = object : ActivityResultLauncher<T>() {
        override fun launch(input: T, options: ActivityOptionsCompat?) { launched.add(input) }
        override fun unregister() {}
        override fun getContract(): ActivityResultContract<T, *> = throw UnsupportedOperationException()
    }

    @Test
    fun actionTasksConfirmBuyAndFollowEvents() {
        // kind 11: the listener hears the selection when there is one; the sheet finishes either way
        val chosen = ArrayList<PaymentChoice>()
        val sheet = SelectionViewModel()
        // With no selection, the listener is not called, but the sheet is still marked finished.
        ActionTask(11, sheet, SelectionListener { chosen.add(it) }).invoke()
        assertTrue(sheet.finished)
        sheet.selection.value = SavedChoice(card)
        ActionTask(11, sheet, SelectionListener { chosen.add(it) }).invoke()
        assertEquals(listOf(SavedChoice(card)), chosen)

        // kind 12: a saved card whose intent asks for its CVC is recollected first, unless laid out horizontally or editing
        fun buy(layout: SheetLayout, screen: Any?) = CheckoutViewModel(SheetConfig(layout), SheetSettings(emptyMap()), RecollectionHandler(),
            NavigationHandler(NavigationHandler.State { screen })).apply {
            selection.value = SavedChoice(card)
            metadata.value = PaymentMetadata(JSONObject().put("require_cvc_recollection", true))
            ActionTask(12, this, SelectionListener {}).invoke()
        }
        val recollecting = buy(SheetLayout.Vertical, null)
        // Vertical layout with no edit screen: the buy waits for recollection, so nothing is
        // checked out yet.
        assertTrue(recollecting.checkouts.isEmpty())
        // The pending pair's second value is the callback that receives the recollected CVC;
        // calling it completes the buy from the bottom button.
        recollecting.recollectionHandler.pending!!.second("123")
        val bought = listOf(SavedChoice(card) to CheckoutSource.SheetBottomBuy)
        assertEquals(bought, recollecting.checkouts)
        // Horizontal layout and the edit screen both skip recollection and buy at once.
        assertEquals(bought, buy(SheetLayout.Horizontal, null).checkouts)
        assertEquals(bought, buy(SheetLayout.Vertical, screens.EditScreen).checkouts)

        // kind 23: the form's state takes the arguments and the address, and keeps only a new choice
        val address = AddressDetails("Jane", "1 Main St")
        // Kind 23 turns the 18 form arguments plus the address into a `FormScreenState`.
        fun form(choice: PaymentChoice) = ActionTask(23, FormArguments(true, "card", "intent", false, true, false, "Pay", "Back", "Card", choice,
            "billing", "session", "look", false, true, "button", "mandate", true) {}, address).invoke() as FormScreenState
        val newChoice = NewChoice("card", mapOf("number" to "4242"))
        // The address becomes the fourth field, just after the intent. The other arguments keep
        // their order, and the `NewChoice` is kept as the selection.
        assertEquals(FormScreenState(true, "card", "intent", address, false, true, false, "Pay", "Back", "Card", newChoice, "billing", "session",
            "look", false, true, "button", "mandate", true), form(newChoice))
        // A `SavedChoice` is not carried into the form state, so its selection is null.
        assertNull(form(SavedChoice(card)).selection)
    }

    @Test
    fun switchLambdasWireFormsRecollectAndPickStarters() {
        // kinds 13, 14, 22 and 26: the control takes the negation of the shown value
        val shown = mutableStateOf<Any?>(false)
        val form = FormController()
        val checkbox = CheckboxElement(false)
        val toggle = ToggleController(false)
        SwitchLambda(13, form, shown).invoke(true)
        SwitchLambda(14, checkbox, shown).invoke(true)
        SwitchLambda(22, toggle, shown).invoke(true)
        SwitchLambda(26, form, shown).invoke(true)
        // The shown value is false, so each of the four controls ends up true.
        assertEquals(listOf(true, true, true, true), listOf(form.toggleState.value, checkbox.checked.value, toggle.checked.value, form.checkedState.value))

        // kind 23: a field's height is added at its first layout only
        val measured = Ref.BooleanRef()
        val total = Ref.IntRef()
        // The packed size holds the width in the upper 32 bits and the height in the lower 32:
        // width 300, height 40.
        val size = object : LayoutInfo { override fun size() = (300L shl 32) or 40L }
        // The shared `measured` flag lets only the first layout add its height, so the total is
        // 40, not 80.
        repeat(2) { SwitchLambda(23, measured, total).invoke(size) }
        assertEquals(40, total.element)

        // kind 24: gaining the focus scrolls the field into view, losing it does not
        var scrolls = 0
        val requester = object : ScrollIntoViewRequester { override suspend fun bringIntoView() { scrolls++ } }
        // `Unconfined` runs the scroll coroutine inline, so the count is final when the call
        // returns.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        SwitchLambda(24, scope, requester).invoke(focus(true))
        SwitchLambda(24, scope, requester).invoke(focus(false))
        assertEquals(1, scrolls)

        // kind 27: the autofill type is named before the value changes, and only when the field has one
        val named = ArrayList<Any?>()
        val code = InputController(AutofillType.SmsOtpCode)
        // The callback reads the field's value while naming the type, and sees "" because the new
        // value is stored after it.
        SwitchLambda(27, code, { name: Any? -> named.add(name to code.value.value) }).invoke("123456")
        // A controller with no autofill type never calls the callback, so the list holds only the
        // first pair.
        SwitchLambda(27, InputController(null), { name: Any? -> named.add(name) }).invoke("1")
        assertEquals(listOf("SmsOtpCode" to ""), named)
        assertEquals("123456", code.value.value)

        // kind 2: a missing label is launched as empty, with the inverse of the sheet's activity
        val launched = ArrayList<Any?>()
        // The sheet status flag is true, and the launched arguments carry false.
        SwitchLambda(2, RecollectionLauncher(launcher(launched)), SheetScreenState("look", SheetScreenState.Status(true)))
            .invoke(RecollectionData(null, "details"))
        // The null label becomes "", and the details and the sheet's look are passed through
        // unchanged.
        assertEquals(listOf(RecollectionArgs("", "details", "look", false)), launched)

        // kind 18: a registered launcher starts the authentication, else the host does
        val host = AuthActivityStarterHost(android.app.Activity())
        // The provider is asked each time; components holding a launcher produce a
        // `LauncherStarter`.
        assertTrue(SwitchLambda(18, javax.inject.Provider { AuthComponents(launcher(launched)) }, StartOptions(1)).invoke(host) is LauncherStarter)
        // With no launcher in the components, the result is a `HostStarter` around the very host
        // passed in.
        assertSame(host, (SwitchLambda(18, javax.inject.Provider { AuthComponents(null) }, StartOptions(1)).invoke(host) as HostStarter).host)
    }

    @Test
    fun effectsAndCollectorsFollowTheControllerSearchesAndSources() = runBlocking {
        val controller = NavController(app)
        val navigator = BottomSheetNavigator(material.ModalSheetState())
        controller.navigatorProvider.addNavigator(navigator)
        val sheet = navigator.createDestination().apply { route = "sheet" }
        // Setting the graph navigates to its start destination, so `currentBackStackEntry` exists
        // right after.
        controller.graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(sheet)
            setStartDestination("sheet")
        }
        val entry = controller.currentBackStackEntry!!

        // SwitchLambda 8: the current destination is reported at once, and no longer once disposed
        val destination = mutableStateOf<Any?>(null)
        // Kind 8 registers a destination listener, reports the current destination straight away,
        // and returns the handle that removes the listener.
        val tracking = SwitchLambda(8, controller, destination).invoke(DisposableEffectScope()) as dispose.DisposeHandle
        assertSame(sheet, destination.value)
        // Cleared so that the next report is seen only if navigation triggers it.
        destination.value = null
        controller.navigate("sheet")
        assertSame(sheet, destination.value)
        tracking.dispose()
        destination.value = null
        // After `dispose`, navigating no longer writes to the state, so it stays null.
        controller.navigate("sheet")
        assertNull(destination.value)

        // SwitchLambda 0: the entry is alive from its creation; EventObserver 2: the host's lifecycle reaches the entries
        val alive = mutableStateOf<Any?>(false)
        // Kind 0 ties `alive` to the entry's lifecycle.
        SwitchLambda(0, entry, alive).invoke(DisposableEffectScope())
        val host = object : LifecycleOwner { override val lifecycle = androidx.lifecycle.LifecycleRegistry.createUnsafe(this) }
        // EventObserver 2 passes the host's events to the controller; after ON_RESUME, the sheet
        // entry reports STARTED.
        EventObserver(2, controller).onStateChanged(host, Lifecycle.Event.ON_RESUME)
        assertEquals(Lifecycle.State.STARTED, entry.lifecycle.currentState)
        assertEquals(true, alive.value)
        // ON_DESTROY from the host reaches the entry and turns `alive` back to false.
        EventObserver(2, controller).onStateChanged(host, Lifecycle.Event.ON_DESTROY)
        assertEquals(false, alive.value)

        // kind 3: each query cancels the running search; one of two characters or more starts the next
        val searched = ArrayList<String>()
        // Each search records its query, then suspends until cancelled, so a job stays active
        // until the next query replaces it.
        val search: suspend (String) -> Unit = { searched.add(it); awaitCancellation() }
        val details = ExtendedDetails()
        // `details` holds the running job in `searchJob`, which every emission cancels before
        // deciding whether to start another.
        val searches = SwitchCollector(details, CoroutineScope(Dispatchers.Unconfined), Ea.d_2(1, search), 3)
        searches.emit("ab")
        val first = details.searchJob!!
        searches.emit("abc")
        assertTrue(first.isCancelled)
        // "a" has one character, so the "abc" job is cancelled and no new search starts, leaving
        // only two queries recorded.
        searches.emit("a")
        assertTrue(details.searchJob!!.isCancelled)
        assertEquals(listOf("ab", "abc"), searched)

        // kind 4: the predicate decides only while the source is on
        val enabled = mutableStateOf(true)
        val predicate = mutableStateOf<(Any?, Any?) -> Any?>({ a, b -> a != b })
        // The predicate below is applied to these two values: "typed" from the lambda and "saved"
        // from the state.
        val inputs = x.u0_2({ "typed" }, mutableStateOf<Any?>("saved"))
        // Emitting false turns the source off, and `enabled` becomes false without asking the
        // predicate.
        SwitchCollector(enabled, inputs, predicate).emit(false)
        assertFalse(enabled.value)
        // With the source on, the predicate compares "typed" with "saved"; they differ, so
        // `enabled` is true.
        SwitchCollector(enabled, inputs, predicate).emit(true)
        assertTrue(enabled.value)
    }

    @Test
    fun composableLambdasShowAccountRowsButtonsAndErrors() {
        val row = object : RowScope {}
        val item = object : LazyItemScope {}
        val visible = object : androidx.compose.animation.AnimatedVisibilityScope {}
        val tree = ComposeTree(app) {
            // Kind 3 shows "Retrieving accounts" for a null state, and a prompt to select one or
            // more accounts in multiple mode.
            ComposableLambda(3, null).invoke(item, currentComposer, 0)
            ComposableLambda(3, SelectionState(SelectionMode.Multiple)).invoke(item, currentComposer, 0)
            // Kind 7 shows the account name and, when there are details, the image address after
            // it.
            ComposableLambda(7, unnamed.AccountRowState("Checking", TextDetails("https://example.com/bank.png"))).invoke(row, currentComposer, 0)
            ComposableLambda(7, unnamed.AccountRowState("Savings", null)).invoke(row, currentComposer, 0)
            // The single-argument `ComposableLambda` chooses what to draw from the content object:
            // the wallet label, the masked card number, or the empty content's text.
            for (content in listOf(PlainContent, PaymentMethodLogo("4242"), ButtonContent.EmptyContent("jane@example.com")))
                ComposableLambda(content).invoke(row, currentComposer, 0)
            // The expected texts end with one empty string, which comes from these last two
            // lambdas.
            ComposableLambda(11, PaymentFormState(null)).invoke(visible, currentComposer, 0)
            ComposableLambda(15, null).invoke(visible, currentComposer, 0)
        }
        // `mapNotNull` drops nodes without text, leaving every text in tree order.
        assertEquals(listOf("Retrieving accounts", "Select one or more accounts", "Checking", "https://example.com/bank.png", "Savings",
            "Pay with wallet", "•••• 4242", "jane@example.com", ""), tree.root.all().mapNotNull { it.text })
    }
}
