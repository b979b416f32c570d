/*
 * Runs PaymentSheetActivity end to end under Robolectric against a local ApiServer. Saved methods
 * are created through the repository, and the sheet is started with a PaymentConfig and a
 * publishable key. Its Compose tree is driven by test tags and text. Activities the sheet starts
 * for results are built from the started intent, and their results are handed back with
 * receiveResult. Helpers wait for nodes and results through awaitMain and print the tree at each
 * step. The server also records every request, which the key test reads.
 */
package app.paymentsheet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.contentTree
import analytics.AnalyticsEvent
import apiserver.ApiServer
import apiserver.ApiStore
import app.api.ApiException
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import compose.ComposeTree
import compose.Node
import diagnostics.ErrorLogger
import java.time.Duration
import network.NetworkClient
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import paymentsheet.PaymentConfig
import repository.PaymentsRepository
import sheet.FinancialConnectionsConfiguration

@RunWith(RobolectricTestRunner::class)
class PaymentSheetTest {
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
     * The last four digits and the brand visa give each row its text, so a number ending 4242
     * shows as "Visa •••• 4242".
     */
    private fun card(number: String, customer: String = "cus_1") = api.call("POST", "payment_methods",
        mapOf("type" to "card", "customer" to customer, "card[number]" to number, "card[last4]" to number.takeLast(4), "card[brand]" to "visa")).getString("id")

    private fun intent() = api.call("POST", "payment_intents", mapOf("amount" to "1000", "currency" to "usd")).getString("id")

    /**
     * The default key differs from the repository's "pk_test", so the sheet's requests can be told
     * apart from the test's own.
     */
    private fun sheet(intentId: String, wallet: String? = null, customer: String? = "cus_1", key: String = "pk_test_1") = Robolectric.buildActivity(PaymentSheetActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PaymentSheetActivity::class.java).putExtra(PaymentSheetActivity.EXTRA_PUBLISHABLE_KEY, key)
            .putExtra(PaymentSheetActivity.EXTRA_CONFIG, PaymentConfig(intentId, customer, "Shop", wallet))).setup().get()

    private fun ComposeTree.await(find: (Node) -> Boolean): Node {
        // On timeout, the failure is replaced by one that carries the tree's dump, so the test
        // output shows what was on screen.
        runCatching { awaitMain { root.find(find) != null } }.onFailure { throw AssertionError("not shown in\n${dump()}") }
        return root.find(find)!!
    }

    private fun ComposeTree.print(step: String) = println("== $step\n${dump()}")

    /**
     * Finds the node that has the tagged node as a child and reads its selected semantics; the !!
     * fails the test if no such parent exists.
     */
    private fun ComposeTree.selected(tag: String) = root.find { node -> node.children.any { it.testTag == tag } }!!.semantics["selected"]

    private fun PaymentSheetActivity.result(): PaymentResult? {
        // Each pass moves the main looper's clock on by 200 ms, so delayed work such as the check
        // mark's can run before isFinishing is tested.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); isFinishing }
        @Suppress("DEPRECATION")
        return shadowOf(this).resultIntent?.getParcelableExtra(PaymentSheetActivity.EXTRA_RESULT)
    }

    @Test
    fun paysWithTheChosenSavedCardAndADeclinedCardShowsItsError() {
        val good = card("4242424242424242")
        val declined = card(ApiStore.DECLINED_CARD)
        val intent = intent()
        val activity = sheet(intent)
        val tree = contentTree(activity)

        // Once this row shows, the list has loaded, and the primary button is disabled before any
        // method is selected.
        tree.await { it.text == "Visa •••• 0002" }
        tree.print("the sheet with two saved cards")
        assertNull(tree.root.find { it.testTag == "LinkButtonTestTag" })
        assertEquals(false, tree.find("PRIMARY_BUTTON_TEST_TAG").enabled)
        tree.click("SAVED_$declined")
        assertEquals(true, tree.selected("SAVED_$declined"))
        tree.click("PRIMARY_BUTTON_TEST_TAG")
        tree.await { it.text == "The card was declined" }
        tree.print("the declined card's error")

        // another card clears the error; paying with it completes, and the check mark is shown before the sheet ends
        tree.click("SAVED_$good")
        assertNull(tree.root.find { it.testTag == "error" })
        tree.click("PRIMARY_BUTTON_TEST_TAG")
        // The check mark is an image node whose text is the icon's name.
        tree.await { it.kind == "image" && it.text == "Filled.Check" }
        tree.print("paid")
        // result waits for the sheet to finish, then reads the PaymentResult from its result
        // intent.
        assertEquals(Completed, activity.result())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("succeeded", api.call("GET", "payment_intents/$intent", emptyMap()).getString("status"))
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun backAndCloseWaitWhilePayingAndCancelWhileIdle() {
        val saved = "SAVED_" + card("4242424242424242")
        // The same steps run once for the system back press and once for the header's close
        // button.
        val closes = listOf<Pair<String, (PaymentSheetActivity) -> Unit>>("back" to { it.onBackPressedDispatcher.onBackPressed() },
            "close" to { contentTree(it).click("sheet_header_button") })
        for ((name, close) in closes) {
            val activity = sheet(intent())
            val tree = contentTree(activity)
            tree.await { it.testTag == saved }
            tree.click(saved)
            tree.click("PRIMARY_BUTTON_TEST_TAG")
            // Closing right after the pay click does not end the sheet; the payment runs on and
            // its result is Completed.
            close(activity)
            tree.print("$name while paying")
            assertEquals(false, activity.isFinishing)
            assertEquals(Completed, activity.result())

            val idle = sheet(intent())
            contentTree(idle).await { it.testTag == saved }
            // With nothing being paid, the same close ends the sheet as canceled.
            close(idle)
            assertEquals(Canceled, idle.result())
            assertEquals(Activity.RESULT_CANCELED, shadowOf(idle).resultCode)
        }
    }

    @Test
    fun editingRemovesMethodsTheSheetThenLeavesOutAndShowMoreExpandsTheList() {
        // The four numbers differ in their last digit, which gives four distinct cards; the bank
        // account added next makes a fifth saved method.
        val cards = (1..4).map { card("424242424242424$it") }
        api.call("POST", "payment_methods", mapOf("type" to "us_bank_account", "customer" to "cus_1", "us_bank_account[bank_name]" to "First Bank",
            "us_bank_account[last4]" to "6789"))
        val activity = sheet(intent())
        val tree = contentTree(activity)
        tree.await { it.testTag == "SAVED_${cards[2]}" }
        // The third card shows, but the fourth stays hidden until "Show more" is clicked.
        assertNull(tree.root.find { it.testTag == "SAVED_${cards[3]}" })
        tree.clickText("Show more")
        tree.print("expanded")
        tree.find("SAVED_${cards[3]}")
        assertEquals(listOf(AnalyticsEvent.EXPANDED), activity.i().expandable.analytics.sent.map { it.first })

        tree.clickText("Edit")
        // Edit starts ManageActivity for a result, and its intent is reused to build that activity
        // so it gets the same extras.
        val started = shadowOf(activity).nextStartedActivityForResult
        val manage = Robolectric.buildActivity(ManageActivity::class.java, started.intent).setup().get()
        val manageTree = contentTree(manage)
        awaitMain { manageTree.root.find { it.testTag == "REMOVE_${cards[0]}" } != null }
        manageTree.findText("First Bank •••• 6789")
        // removing, then leaving by back, hands the removal on
        manageTree.click("REMOVE_${cards[0]}")
        manage.onBackPressedDispatcher.onBackPressed()
        assertEquals(true, manage.isFinishing)
        assertEquals(listOf(cards[0]), shadowOf(manage).resultIntent.getStringArrayListExtra(ManageActivity.EXTRA_REMOVED))
        // Four of the five methods are left at the server once the removal arrives.
        awaitMain { api.paymentMethods("cus_1").size == 4 }
        // Handing the manage result to the sheet makes it drop the removed card from its list.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(manage).resultIntent)
        awaitMain { tree.root.find { it.testTag == "SAVED_${cards[0]}" } == null }
        tree.print("after editing")
        assertNull(tree.root.find { it.text == "Show less" })

        // a load the stand-in refuses (no key) leaves the screen as it was, and the app runs on
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions that no thread handles are collected here instead of ending the run, so the
        // test can assert there were none; the finally restores the previous handler.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val refused = Robolectric.buildActivity(ManageActivity::class.java,
                Intent(started.intent).apply { removeExtra(PaymentSheetActivity.EXTRA_PUBLISHABLE_KEY) }).setup().get()
            // The test waits until the server has recorded the load, then sleeps so any crash from
            // handling the refusal has time to arrive.
            awaitMain { "GET /v1/payment_methods " in server.requests }
            Thread.sleep(300)
            assertEquals(emptyList<Throwable>(), crashes)
            // No removal buttons appear, because nothing was loaded.
            assertNull(contentTree(refused).root.find { it.testTag?.startsWith("REMOVE_") == true })
            assertEquals(false, refused.isFinishing)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun aBankAddedThroughTheLiteSheetShowsItsRowIsMadeTheDefaultAndIsRemoved() {
        // This customer's details are what the bank method made later is checked against: name,
        // email and city.
        val customer = api.call("POST", "customers", mapOf("email" to "jo@example.com", "name" to "Jo Doe", "address[city]" to "Boston")).getString("id")
        card("4242424242424242", customer)
        val activity = sheet(intent(), customer = customer)
        val tree = contentTree(activity)
        tree.await { it.text == "Visa •••• 4242" }
        tree.clickText("+ Add a bank")
        // The start is awaited because it does not happen at once.
        awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult

        // on the session's hosted page, the customer connects an account of First Bank
        @Suppress("DEPRECATION")
        val secret = started.intent.getParcelableExtra<FinancialConnectionsConfiguration>(FinancialConnectionsSheetLiteActivity.EXTRA_CONFIG)!!.clientSecret
        // The client secret from the lite sheet's configuration is used to find the session at the
        // server.
        val session = api.call("GET", "financial_connections_sessions", mapOf("client_secret" to secret)).getJSONArray("data").getJSONObject(0)
        val bankId = api.call("POST", "institutions", mapOf("name" to "First Bank")).getString("id")
        val account = api.call("POST", "accounts", mapOf("institution" to bankId, "name" to "Checking", "last4" to "6789")).getString("id")
        api.call("POST", "financial_connections_sessions/${session.getString("id")}", mapOf("accounts" to account))
        val lite = Robolectric.buildActivity(FinancialConnectionsSheetLiteActivity::class.java, started.intent).setup().get()
        awaitMain { shadowOf(lite.k).lastLoadedUrl != null }
        @Suppress("DEPRECATION")
        shadowOf(lite.k).webViewClient.shouldOverrideUrlLoading(lite.k, session.getString("success_url"))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(lite).resultIntent)

        val row = tree.await { it.text == "First Bank •••• 6789" }
        // The bank appears in two texts, one with bullets and one with dots, and both are awaited.
        tree.await { it.text == "First Bank ····6789" }
        tree.print("a bank added through the lite sheet")
        val bank = api.paymentMethods(customer).single { it.type == "us_bank_account" }.id
        assertEquals(true, tree.selected("SAVED_$bank"))
        // made with the customer's billing details
        val billing = api.call("GET", "payment_methods/$bank", emptyMap()).getJSONObject("billing_details")
        assertEquals(listOf("Jo Doe", "jo@example.com", "Boston"), billing.run { listOf(getString("name"), getString("email"), getJSONObject("address").getString("city")) })
        // The parent of the row's text node is tagged SAVED_ plus the new method's id, which ties
        // the row to the server's method.
        assertEquals("SAVED_$bank", tree.root.find { row in it.children }!!.testTag)
        tree.click("bank_set_default")
        // Setting the default changes the row's text and the customer's default_payment_method at
        // the server.
        tree.await { it.text == "First Bank ····6789 · Default" }
        tree.print("the bank made the default")
        assertEquals(bank, api.call("GET", "customers/$customer", emptyMap()).getString("default_payment_method"))
        tree.click("bank_remove")
        awaitMain { tree.root.find { it.text == "First Bank •••• 6789" } == null }
        tree.print("the bank removed")
        // The bank tag goes away with the row, and the server keeps just the card.
        assertNull(tree.root.find { it.testTag == "bank" })
        assertEquals(listOf("card"), api.paymentMethods(customer).map { it.type })
    }

    /** Pays with a saved method whose intent then requires [action]: the sheet, the intent and the intent the sheet started. */
    private fun requiringAction(action: String): Triple<PaymentSheetActivity, String, Intent> {
        // Because the method carries next_action, an intent paid with it requires that action.
        val method = api.call("POST", "payment_methods", mapOf("type" to "card", "customer" to "cus_1", "next_action" to action)).getString("id")
        val intent = intent()
        val activity = sheet(intent)
        val tree = contentTree(activity)
        tree.await { it.testTag == "SAVED_$method" }
        tree.click("SAVED_$method")
        tree.click("PRIMARY_BUTTON_TEST_TAG")
        // The sheet starts an activity for the action, and by then the intent's status at the
        // server is requires_action.
        awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals("requires_action", api.call("GET", "payment_intents/$intent", emptyMap()).getString("status"))
        tree.print("$action: its activity started")
        // Taking the started intent from the shadow removes it from the queue, so later peeks do
        // not see it.
        return Triple(activity, intent, shadowOf(activity).nextStartedActivityForResult.intent)
    }

    @Test
    fun anIntentThatRequiresAnActionStartsItsActivityWhoseEndSettlesThePayment() {
        val outcomes = listOf("use_sdk", "upi_await_notification").map { action ->
            val (activity, intent, started) = requiringAction(action)
            // A back press while the action is pending does not end the sheet.
            activity.onBackPressedDispatcher.onBackPressed()
            assertEquals(false, activity.isFinishing)
            // the cardholder fails the challenge; the intent polled for settles at the API
            val taking = if (action == "use_sdk") Robolectric.buildActivity(Stripe3ds2TransactionActivity::class.java, started).setup().get() else {
                api.call("POST", "payment_intents/$intent", mapOf("status" to "succeeded"))
                Robolectric.buildActivity(PollingActivity::class.java, started).setup().get()
            }
            awaitMain { taking.isFinishing }
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(taking).resultIntent)
            // The failed authentication leaves its message in the error node's first child, while
            // the polled payment ends the sheet with Completed.
            if (action == "use_sdk") contentTree(activity).await { it.testTag == "error" }.children.first().text else activity.result()
        }
        assertEquals(listOf("We could not authenticate your payment method. Choose a different payment method and try again.", Completed), outcomes)
    }

    @Test
    fun aPollEndingFailedOrCanceledIsNoPaymentAndTheSheetPaysAgain() {
        val good = "SAVED_" + card("4242424242424242")
        for (status in listOf("requires_payment_method", "canceled")) {
            val (activity, intent, started) = requiringAction("upi_await_notification")
            // The intent is put into a failed or canceled status before polling, so the poll ends
            // without a payment.
            api.call("POST", "payment_intents/$intent", mapOf("status" to status))
            val polling = Robolectric.buildActivity(PollingActivity::class.java, started).setup().get()
            awaitMain { polling.isFinishing }
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(polling).resultIntent)
            val tree = contentTree(activity)
            tree.await { it.testTag == "error" }
            tree.print("the poll ended $status")
            assertEquals(false, activity.isFinishing)
            // Paying again with the good card after the error completes the sheet.
            tree.click(good)
            tree.click("PRIMARY_BUTTON_TEST_TAG")
            assertEquals(Completed, activity.result())
        }
    }

    @Test
    fun aRedirectOpensTheIntentsPageAndTheReturnSettlesThePayment() {
        val (activity, intent, started) = requiringAction("redirect_to_url")
        val page = api.call("GET", "payment_intents/$intent", emptyMap()).getJSONObject("next_action").getJSONObject("redirect_to_url").getString("url")
        // The sheet opens the intent's redirect page with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW to page, started.action to started.dataString)
        api.call("POST", "payment_intents/$intent", mapOf("status" to "succeeded"))
        // Even a canceled return with no data ends with Completed, because the intent at the
        // server has already succeeded.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null)
        assertEquals(Completed, activity.result())
    }

    @Test
    fun everyRequestCarriesTheKeyOfItsStartAndOneWithoutIsRefused() {
        card("4242424242424242")
        // Clearing the list drops the card's creation, so only requests made from here on are
        // counted.
        server.requests.clear()
        // a sheet without a customer offers no bank to add
        val noCustomer = contentTree(sheet(intent(), customer = null, key = "pk_test_2"))
        noCustomer.await { it.testTag == "PRIMARY_BUTTON_TEST_TAG" }
        assertNull(noCustomer.root.find { it.text == "+ Add a bank" })
        contentTree(sheet(intent(), key = "pk_test_3")).await { it.text == "Visa •••• 4242" }
        // the test's own requests and the sheet's each carry their key; the sheet without a customer asks for none
        assertEquals(setOf("pk_test", "pk_test_3"), server.requests.map { it.substringAfterLast(' ') }.toSet())
        // A client made without a key gets a 401 with the error code api_key_missing.
        val refused = assertThrows(ApiException::class.java) { PaymentsRepository(NetworkClient(ErrorLogger())).call("GET", "payment_methods", emptyMap()) }
        assertEquals(401 to "api_key_missing", refused.statusCode to refused.apiError?.code)
    }

    @Test
    fun aFailedLoadShowsItsErrorAndRetryLoadsAgain() {
        // With the server stopped, the sheet's first load fails and shows the error node.
        server.stop()
        val activity = sheet("pi_1")
        val tree = contentTree(activity)
        tree.await { it.testTag == "error" }
        tree.print("failed load")
        // a retry that fails again shows its error as the first load's does
        tree.click("error_retry")
        tree.await { it.testTag == "error" }
        // The new server is assigned to the field, so the After hook stops this one.
        server = ApiServer.start()
        card("4242424242424242")
        // This retry loads the saved card, and the error is removed.
        tree.click("error_retry")
        tree.await { it.text == "Visa •••• 4242" }
        assertNull(tree.root.find { it.testTag == "error" })
    }
}
