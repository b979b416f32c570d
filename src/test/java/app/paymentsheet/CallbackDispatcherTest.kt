/*
 * Drives view models, a host and focus helpers through CallbackDispatcher, then checks each
 * receiver's state. Each dispatcher is built from a receiver and a case number and invoked at
 * once. Every test starts a local ApiServer and a PaymentsRepository that sends requests to it.
 * Posts create the intents and payment methods that the receivers then load, pay with or confirm.
 * Work the receivers finish on other threads is waited for with awaitMain before any assertion.
 */
package app.paymentsheet

import analytics.Analytics
import analytics.AnalyticsEvent
import apiserver.ApiServer
import apiserver.ApiStore
import app.checkout.Availability
import app.payment.ui.ButtonFinished
import confirm.ConfirmState
import confirm.ConfirmViewModel
import diagnostics.ErrorLogger
import execution.PaneState
import expandable.ExpandableState
import expandable.ExpandableViewModel
import focus.*
import host.SheetHost
import linking.LinkingViewModel
import manualentry.ManualEntryViewModel
import navcontrol.Navigator
import network.NetworkClient
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import payment.model.*
import payment.parcel.Selection
import payment.parcel.StatusSelection
import paymentmethod.PaymentMethodState
import paymentmethod.PaymentMethodViewModel
import paymentsheet.PaymentConfig
import picker.PickerViewModel
import refresh.RefreshViewModel
import repository.PaymentsRepository
import search.SearchViewModel
import start.StartViewModel

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    private lateinit var server: ApiServer
    private lateinit var api: PaymentsRepository

    @Before
    fun start() {
        server = ApiServer.start()
        api = PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test"))
    }

    @After
    fun stop() = server.stop()

    /**
     * Only the receiver and the case vary; the other constructor arguments are the same for every
     * dispatch in these tests.
     */
    private fun call(receiver: Any, case: Int) = CallbackDispatcher(0, receiver, receiver.javaClass, "f", "f()V", 0, case).invoke()

    private fun post(path: String, vararg fields: Pair<String, String>) = api.call("POST", path, mapOf(*fields))

    /**
     * Each config gets a new payment intent for 500 and carries the wallet method id when one is
     * given.
     */
    private fun config(wallet: String? = null) = PaymentConfig(post("payment_intents", "amount" to "500").getString("id"), null, "Shop", wallet)

    @Test
    fun sheetWalletNavigationAndBackKinds() {
        val wallet = post("payment_methods", "type" to "card").getString("id")
        val sheet = SheetViewModel(config(wallet), api)
        // Reading the state through a lambda gives each assertion the current value rather than
        // one captured earlier.
        val content = { sheet.state.value as SheetContent }
        call(sheet, 4)
        assertEquals(StatusSelection(Availability.DISABLED), content().selection)
        // The same case is dispatched again once the wallet is selected, and then it runs the
        // payment through to ButtonFinished.
        call(sheet, 0) // nothing to pay with
        assertEquals(false, sheet.viewState.value)
        call(sheet, 13)
        assertEquals(Canceled, sheet.result.value)
        call(sheet, 3)
        assertEquals(Selection.WALLET, content().selection)
        call(sheet, 0)
        // The payment completes on another thread, so the button is polled until finished before
        // the intent's status is read from the server.
        awaitMain { content().button == ButtonFinished }
        assertEquals("succeeded", api.call("GET", "payment_intents/${sheet.config.intentId}", emptyMap()).getString("status"))
        call(sheet, 1)
        assertEquals(null, content().selection)

        // A separate WalletViewModel keeps the launch and cancel checks apart from the sheet,
        // which already ended as Canceled.
        val walletSheet = WalletViewModel(config(wallet), api)
        call(walletSheet, 9) // opens the wallet's activity
        awaitMain { walletSheet.launching.value }
        call(walletSheet, 7)
        assertEquals(Canceled, walletSheet.result.value)

        var ran = 0
        // The SheetHost case runs its lambda once, and the StartViewModel case puts "consent" on
        // the navigator's back stack.
        call(SheetHost { ran++ }, 12)
        val navigator = Navigator()
        call(StartViewModel(navigator), 6)
        assertEquals(1, ran)
        assertEquals(listOf("consent"), navigator.backStack.value)
    }

    @Test
    fun expandPayAndConfirmKinds() {
        val analytics = Analytics()
        val expandable = ExpandableViewModel(analytics)
        val expanded = { (expandable.state.value as ExpandableState).expanded }
        // Three dispatches turn expanded on, off and on again, yet analytics holds a single
        // EXPANDED event.
        call(expandable, 15)
        assertTrue(expanded())
        call(expandable, 15)
        assertEquals(false, expanded())
        call(expandable, 15)
        assertEquals(listOf(AnalyticsEvent.EXPANDED), analytics.sent.map { it.first })
        // the reset's mask (3967) writes loading alone; the toggle's (1791) writes expanded and the error
        expandable.state.value = ExpandableState("t", true, true, IllegalStateException())
        call(expandable, 16)
        // The expected error is read back from the state, because the reset keeps the existing
        // exception and a new IllegalStateException would not be equal to it.
        assertEquals(ExpandableState("t", true, false, (expandable.state.value as ExpandableState).error), expandable.state.value)
        call(expandable, 15)
        // Starting from expanded true with an error, the toggle gives expanded false and a null
        // error, while the title and loading are unchanged.
        assertEquals(ExpandableState("t", false, false, null), expandable.state.value)

        val pay = PaymentMethodViewModel(config(), api, ErrorLogger())
        // The server's method list is read next to show that nothing was created.
        call(pay, 23) // no create params: only logged
        assertTrue(ShadowLog.getLogsForTag("PaymentsLibrary").any { it.msg == "PaymentMethodViewModel: onPayClicked without paymentMethodCreateParams" })
        assertEquals(0, api.call("GET", "payment_methods", emptyMap()).getJSONArray("data").length())
        val billing = MediaRef(payment.model.Address("Berlin", "DE", null, null, null, null), null, "Jo", null)
        // Once the state holds CreateParams, the same case creates a method at the server from
        // these values.
        pay.state.value = PaymentMethodState(CreateParams(PaymentMethodType.Card, BillingDetails("tok_visa", null), null, null, billing,
            AllowRedisplay.Always, mapOf("order" to "42")), false, null, null)
        call(pay, 23)
        awaitMain { (pay.state.value as PaymentMethodState).result != null }
        assertEquals(Completed, (pay.state.value as PaymentMethodState).result)
        // the create params' maps reach the API: the card's token, the billing details, the redisplay choice, metadata
        val made = api.call("GET", "payment_methods", emptyMap()).getJSONArray("data").getJSONObject(0)
        assertEquals(listOf("tok_visa", "Berlin", "Jo", "always", "42"), listOf(made.getJSONObject("card").getString("token"),
            made.getJSONObject("billing_details").getJSONObject("address").getString("city"), made.getJSONObject("billing_details").getString("name"),
            made.getString("allow_redisplay"), made.getJSONObject("metadata").getString("order")))
        // This case sets processing at once, so the state is checked without waiting.
        call(pay, 24)
        assertTrue((pay.state.value as PaymentMethodState).processing)

        val method = post("payment_methods", "type" to "card").getString("id")
        val confirm = ConfirmViewModel(api, post("setup_intents", "payment_method" to method).getString("id"))
        // Confirming clears dialogShown at once, but the intent comes back from the server later,
        // so it is awaited.
        call(confirm, 27)
        assertEquals(false, (confirm.state.value as ConfirmState).dialogShown)
        awaitMain { (confirm.state.value as ConfirmState).intent != null }
        assertEquals("succeeded", (confirm.state.value as ConfirmState).intent!!.getString("status"))
        // A setup intent posted without a payment method fails to confirm, and the server's
        // message becomes the state's error next to the retry offer.
        val failing = ConfirmViewModel(api, post("setup_intents").getString("id"))
        call(failing, 27)
        awaitMain { (failing.state.value as ConfirmState).retryShown }
        assertEquals("A payment method is needed to confirm", (failing.state.value as ConfirmState).error)
    }

    @Test
    fun closingWaitsForThePaymentAndARetryHidesItsOffer() {
        // A card with ApiStore.DECLINED_CARD as its number is declined by the server when used to
        // pay.
        val declined = post("payment_methods", "type" to "card", "card[number]" to ApiStore.DECLINED_CARD).getString("id")
        val sheet = SheetViewModel(config(declined), api)
        call(sheet, 3)
        call(sheet, 0)
        // viewState true marks the payment as under way, unlike the false seen when nothing was
        // selected.
        assertEquals(true, sheet.viewState.value)
        call(sheet, 5) // refused while the payment is processed
        awaitMain { (sheet.state.value as SheetContent).error != null }
        // After the decline's error is shown, the same close case sets Canceled.
        assertNull(sheet.result.value)
        call(sheet, 5)
        assertEquals(Canceled, sheet.result.value)

        val confirm = ConfirmViewModel(api, post("setup_intents").getString("id"))
        call(confirm, 27)
        awaitMain { (confirm.state.value as ConfirmState).retryShown }
        // Dispatching the case again while the retry offer is shown hides it.
        call(confirm, 27)
        assertEquals(false, (confirm.state.value as ConfirmState).retryShown)
    }

    @Test
    fun focusInvalidationAndRootClear() {
        val target = FocusTargetNode().apply { requested = FocusStatus.Active }
        val event = FocusEventNode().apply { child = target }
        val detached = FocusEventNode().apply { attached = false }
        var applied = 0
        val invalidator = FocusInvalidator { applied++ }
        invalidator.focusEventNodes.add(event)
        invalidator.focusEventNodes.add(detached)
        invalidator.focusTargetNodes.add(target)
        // One dispatch processes both node lists, calls the invalidator's lambda once, and leaves
        // the target and invalidated sets empty.
        call(invalidator, 28)
        // the event node waits for its target's new state instead of being told the old one
        assertEquals(listOf(FocusStatus.Active), event.events)
        assertEquals(listOf(FocusStatus.Inactive), detached.events)
        assertEquals(1, applied)
        assertTrue(invalidator.focusTargetNodes.isEmpty() && invalidator.invalidatedTargets.isEmpty())

        lateinit var adding: FocusInvalidator
        // The lambda adds an event node during processing, which makes the dispatch throw with the
        // message checked.
        adding = FocusInvalidator { adding.focusEventNodes.add(event) }
        assertEquals("Unprocessed FocusEvent nodes", assertThrows(IllegalStateException::class.java) { call(adding, 28) }.message)

        var inactive = 0
        // Of the two handlers, one with a new target and one with the Active target, exactly one
        // calls back.
        call(RootFocusHandler(FocusTargetNode()) { inactive++ }, 29)
        call(RootFocusHandler(target) { inactive++ }, 29)
        assertEquals(1, inactive)
    }
}
