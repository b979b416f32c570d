/*
 * Calls BoundActionFunction and DispatchingFunction3 on real receivers and checks the effect of
 * each kind number against a local ApiServer reached through PaymentsRepository.
 * BoundActionFunction takes no arguments, so every effect is read back from the receiver's state
 * afterwards. DispatchingFunction3 is first cast to the function type the kind expects and then
 * called. The remaining cases cover the focus filter, the layout direction reference and the
 * coroutine that drops a view's tag when its composition host shuts down.
 */
package app.sheet

import accounts.AccountPickerState
import accounts.AccountPickerViewModel
import analytics.AnalyticsEventName
import android.view.View

import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.SavedStateHandle
import apiserver.ApiServer
import apiserver.ApiStore
import app.paymentsheet.*
import checkout.*
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.paymentelement.embedded.form.FormActivity
import common.RequestOptions
import destinations.StartDestination
import diagnostics.ErrorLogger
import embedded.*
import execution.PaneState
import financial.AnalyticsRegistry
import financial.ConnectionsSheetViewModel
import focus.FocusStatus
import focus.FocusTargetNode
import form.FormCancelled
import form.FormCompleted
import geometry.BoxedSize
import kotlinx.coroutines.*
import model.ConfirmRequest
import model.IntentConfirmation
import navcontrol.Navigator
import network.NetworkClient
import notice.NoticeViewModel
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import pane.PaneViewModel
import paymentsheet.PaymentConfig
import paymentsheet.SheetController
import picker.PickerViewModel
import repository.PaymentsRepository
import runtime.CompositionHost

@RunWith(RobolectricTestRunner::class)
class SheetActionsTest {
    private lateinit var server: ApiServer
    private lateinit var api: PaymentsRepository

    @Before
    fun start() {
        server = ApiServer.start()
        // Every post and adapter call in these tests goes through this one repository's client.
        api = PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test"))
    }

    @After
    fun stop() = server.stop()

    /**
     * Only the receiver and the kind vary between calls; the result of the bound call is returned
     * for the tests that check it.
     */
    private fun act(receiver: Any, kind: Int) = BoundActionFunction(0, receiver, receiver.javaClass, "f", "f()V", 0, kind).invoke()

    /**
     * Posts form fields and returns the server's JSON reply without suspending.
     */
    private fun post(path: String, vararg fields: Pair<String, String>) = api.call("POST", path, mapOf(*fields))

    @Test
    fun viewAndPaneAndFormKinds() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var cleared = 0
        val root = object : RootView(activity) {
            override fun clearFocus() {
                cleared++
                super.clearFocus()
            }
        }.also { activity.setContentView(it) }
        // Kind 0 returns nothing and marks the root view as important for content capture.
        assertNull(act(root, 0))
        assertEquals(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES, root.importantForContentCapture)
        act(root, 1) // not focused: left alone
        // Kind 2 requests focus and returns true, and the kind 1 call after it clears focus
        // exactly once.
        assertEquals(true, act(root, 2))
        act(root, 1)
        assertEquals(1, cleared)

        val navigator = Navigator()
        val failing = PaneViewModel(navigator, Pane.SUCCESS) { throw IllegalStateException("offline") }
        act(failing, 3) // not ready: loads again, and fails
        act(failing, 3)
        // Two calls on a pane whose load throws leave exactly one recorded error, which carries
        // the thrown message.
        assertEquals("offline", failing.errors.single().message)
        val pane = PaneViewModel(navigator, Pane.SUCCESS) { }
        act(pane, 3) // loads
        act(pane, 3) // ready: opens and goes on
        // Opening with no target records null.
        assertEquals(listOf<Pane?>(null), pane.opened)
        act(pane, 4)
        assertEquals(true, pane.accepted)
        act(pane, 5)
        act(pane, 6)
        // After kinds 5 and 6 the accepted flag is false again.
        assertEquals(false, pane.accepted)
        // Together these calls leave the pane's route on the back stack twice.
        assertEquals(listOf("success", "success"), navigator.backStack.value)

        val form = Robolectric.buildActivity(FormActivity::class.java).setup().get()
        // Kind 8 sets a cancelled result, kind 9 then sets a completed one, and the activity
        // finishes.
        act(form, 8)
        @Suppress("DEPRECATION")
        assertEquals(FormCancelled, shadowOf(form).resultIntent.getParcelableExtra(FormActivity.EXTRA_RESULT))
        act(form, 9)
        @Suppress("DEPRECATION")
        assertEquals(FormCompleted(null, true), shadowOf(form).resultIntent.getParcelableExtra(FormActivity.EXTRA_RESULT))
        assertTrue(form.isFinishing)
    }

    @Test
    fun sheetEmbeddedAndCheckoutKinds() {
        val sheet = PaymentSheetState(PaymentConfig("pi_1", "cus_9", "Shop", null), api)
        post("payment_methods", "type" to "card", "customer" to "cus_9")
        act(sheet.loader, 10)
        // Kind 10 loads in the background, so the test waits on the main looper until the one
        // posted method appears.
        awaitMain { (sheet.state.value as SheetContent).methods.size == 1 }

        val navigator = EmbeddedNavigator()
        var methods = listOf<Any?>("pm_1")
        val embedded = EmbeddedActionHandler(EmbeddedInteractor(EmbeddedState { methods }), { navigator })
        act(embedded, 11)
        methods = emptyList()
        act(embedded, 11)
        // Over the two calls only one target is pushed, and the first call was made while a method
        // existed.
        assertEquals(1, navigator.targets.value.size)
        val connections = ConnectionsSheetViewModel()
        act(connections, 12)
        // Kind 12 puts the connections sheet at its start destination.
        assertEquals(StartDestination, connections.destination.value)

        var retries = 0
        // The blank name goes in next to the email, but only the email reaches the events sent
        // below.
        fun checkout(enabled: Boolean) = CheckoutViewModel(mapOf("email" to "new@example.com", "name" to ""), { LinkConfig(enabled) }, { retries++ },
            SavedState(SavedStateHandle()), api)
        val on = checkout(true)
        // Kind 13 starts sign-up with the stored email, and the state is set asynchronously.
        act(on, 13)
        awaitMain { on.signUpState.value != null }
        assertEquals(SignUpInputState("new@example.com"), on.signUpState.value)
        act(on, 14) // while signing up: reset the customer's details, stay on sign-up
        assertEquals(false, on.savedState.handle.get<Boolean>("use_link_configuration_customer_info"))
        assertEquals(listOf<Any?>(CustomerInfoUpdate(null, null)), on.eventEmitter.events)
        assertEquals(ScreenUpdate(SignUpScreen), on.screenState.value)
        listOf(15, 16, 17, 18).forEach { act(on, it) }
        val off = checkout(false)
        act(off, 14) // not signing up: the sign-up screen alone, the customer's details kept
        assertEquals(ScreenUpdate(SignUpScreen), off.screenState.value)
        assertEquals(emptyList<Any?>(), off.eventEmitter.events)
        listOf(16, 17, 18).forEach { act(off, it) }
        // Between both view models, kinds 15 to 18 counted two retries. Only the view model that
        // was signing up sent events: two identical ones holding just the email.
        assertEquals(2, retries)
        assertEquals(listOf(CheckoutEvent(mapOf("email" to "new@example.com"))), on.sent.distinct())
        assertEquals(2, on.sent.size)
        assertEquals(0, off.sent.size)
    }

    @Test
    fun theSheetControllersKind() {
        var actions = 0
        act(SheetController { actions++ }, 29)
        assertEquals(1, actions)
    }

    @Test
    fun adaptersAndHelpers() {
        val good = post("payment_methods", "type" to "card").getString("id")
        val declined = post("payment_methods", "type" to "card", "card[number]" to ApiStore.DECLINED_CARD).getString("id")
        val intent = post("payment_intents", "amount" to "100").getString("id")
        fun adapter(receiver: Any, kind: Int) = DispatchingFunction3(3, receiver, receiver.javaClass, "f", "f()V", 0, kind)
        @Suppress("UNCHECKED_CAST")
        val confirm = adapter(api, 1) as suspend (ConfirmRequest, RequestOptions) -> Result<Any?>
        @Suppress("UNCHECKED_CAST")
        val retrieve = adapter(api, 2) as suspend (ConfirmRequest, RequestOptions) -> Result<Any?>
        val handler = payments.ConfirmationHandler(api)
        val config = PaymentConfig(intent, null, "Shop", null)
        runBlocking {
            // A declined card fails confirmation, while the good card, once attached by confirm,
            // completes.
            assertEquals(Failed::class.java, handler.confirmation(IntentConfirmation(declined), config).getOrThrow().javaClass)
            assertEquals("requires_payment_method", (retrieve(ConfirmRequest(intent, emptyMap()), RequestOptions()).getOrThrow() as org.json.JSONObject).getString("status"))
            confirm(ConfirmRequest(intent, mapOf("payment_method" to good)), RequestOptions())
            assertEquals(Completed, handler.confirmation(IntentConfirmation(good), config).getOrThrow())
        }
        // Kind 4 calls a two-argument lambda, and the third argument is ignored.
        assertEquals(7, adapter({ a: Int, b: Int -> a + b }, 4).invoke(3, 4, null))
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val root = RootView(activity).also { activity.setContentView(it) }
        // The size packs the raw bits of 10f into the high 32 bits and those of 20f into the low
        // 32 bits; kind 0 on the root view returns true for it.
        assertEquals(true, adapter(root, 0).invoke(null, BoxedSize((10f.toRawBits().toLong() shl 32) or 20f.toRawBits().toLong()), { _: Any? -> }))

        val target = FocusTargetNode()
        // The filter focuses an attached target and answers true, and it also answers true for a
        // detached one.
        assertEquals(true, FilterPredicate(j0.b_2(1), 0).invoke(target))
        assertEquals(FocusStatus.Active, target.focusState())
        assertEquals(true, FilterPredicate(j0.b_2(1), 0).invoke(FocusTargetNode().apply { attached = false }))
        // Reads the view's layoutDirection property by reflection; a fresh view is left to right.
        assertEquals(LayoutDirection.Ltr, LayoutDirectionReference(root, RootView::class.java, "layoutDirection", "", 0).get())

        // the tag goes once its host shuts down, unless another host took the view meanwhile
        val host = CompositionHost()
        val other = RootView(activity)
        for (view in listOf(root, other)) {
            // Both views get the same host under the same tag key before their coroutines start
            // waiting on it.
            view.setTag(2131296348, host)
            GlobalScope.launch(Dispatchers.Main) { TagResetCoroutine(host, view) }
        }
        // Idling runs the launched coroutines up to the point where they wait on the host's state.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The second view is handed to a new host before the first host shuts down, so its tag
        // must survive.
        other.setTag(2131296348, CompositionHost())
        host.stateFlow.value = CompositionHost.State.ShutDown
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Only the root view loses its tag.
        assertEquals(listOf(false, true), listOf(root, other).map { it.getTag(2131296348) != null })
    }
}
