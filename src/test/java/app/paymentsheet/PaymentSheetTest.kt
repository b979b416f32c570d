package app.paymentsheet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.contentTree
import analytics.AnalyticsEvent
import apiserver.ApiServer
import apiserver.ApiStore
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
        api = PaymentsRepository(NetworkClient(ErrorLogger()))
    }

    @After
    fun stop() = server.stop()

    private fun card(number: String, customer: String = "cus_1") = api.call("POST", "payment_methods",
        mapOf("type" to "card", "customer" to customer, "card[number]" to number, "card[last4]" to number.takeLast(4), "card[brand]" to "visa")).getString("id")

    private fun intent() = api.call("POST", "payment_intents", mapOf("amount" to "1000", "currency" to "usd")).getString("id")

    private fun sheet(intentId: String, wallet: String? = null, customer: String = "cus_1") = Robolectric.buildActivity(PaymentSheetActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PaymentSheetActivity::class.java).putExtra(PaymentSheetActivity.EXTRA_PUBLISHABLE_KEY, "pk_test_1")
            .putExtra(PaymentSheetActivity.EXTRA_CONFIG, PaymentConfig(intentId, customer, "Shop", wallet))).setup().get()

    private fun ComposeTree.await(find: (Node) -> Boolean): Node {
        runCatching { awaitMain { root.find(find) != null } }.onFailure { throw AssertionError("not shown in\n${dump()}") }
        return root.find(find)!!
    }

    private fun ComposeTree.print(step: String) = println("== $step\n${dump()}")

    private fun ComposeTree.selected(tag: String) = root.find { node -> node.children.any { it.testTag == tag } }!!.semantics["selected"]

    private fun PaymentSheetActivity.result(): PaymentResult? {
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
        tree.await { it.kind == "image" && it.text == null }
        tree.print("paid")
        assertEquals(Completed, activity.result())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("succeeded", api.call("GET", "payment_intents/$intent", emptyMap()).getString("status"))
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun backAndCloseWaitWhilePayingAndCancelWhileIdle() {
        val saved = "SAVED_" + card("4242424242424242")
        val closes = listOf<Pair<String, (PaymentSheetActivity) -> Unit>>("back" to { it.onBackPressedDispatcher.onBackPressed() },
            "close" to { contentTree(it).click("sheet_header_button") })
        for ((name, close) in closes) {
            val activity = sheet(intent())
            val tree = contentTree(activity)
            tree.await { it.testTag == saved }
            tree.click(saved)
            tree.click("PRIMARY_BUTTON_TEST_TAG")
            close(activity)
            tree.print("$name while paying")
            assertEquals(false, activity.isFinishing)
            assertEquals(Completed, activity.result())

            val idle = sheet(intent())
            contentTree(idle).await { it.testTag == saved }
            close(idle)
            assertEquals(Canceled, idle.result())
            assertEquals(Activity.RESULT_CANCELED, shadowOf(idle).resultCode)
        }
    }

    @Test
    fun editingRemovesMethodsTheSheetThenLeavesOutAndShowMoreExpandsTheList() {
        val cards = (1..4).map { card("424242424242424$it") }
        val activity = sheet(intent())
        val tree = contentTree(activity)
        tree.await { it.testTag == "SAVED_${cards[2]}" }
        assertNull(tree.root.find { it.testTag == "SAVED_${cards[3]}" })
        tree.clickText("Show more")
        tree.print("expanded")
        tree.find("SAVED_${cards[3]}")
        assertEquals(listOf(AnalyticsEvent.EXPANDED), activity.i().expandable.analytics.sent.map { it.first })

        tree.clickText("Edit")
        val started = shadowOf(activity).nextStartedActivityForResult
        val manage = Robolectric.buildActivity(ManageActivity::class.java, started.intent).setup().get()
        val manageTree = contentTree(manage)
        awaitMain { manageTree.root.find { it.testTag == "REMOVE_${cards[0]}" } != null }
        manageTree.click("REMOVE_${cards[0]}")
        manageTree.click("DONE")
        assertEquals(listOf(cards[0]), shadowOf(manage).resultIntent.getStringArrayListExtra(ManageActivity.EXTRA_REMOVED))
        awaitMain { api.paymentMethods("cus_1").size == 3 }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(manage).resultIntent)
        awaitMain { tree.root.find { it.testTag == "SAVED_${cards[0]}" } == null }
        tree.print("after editing")
        assertNull(tree.root.find { it.text == "Show less" })
    }

    @Test
    fun aBankAddedThroughTheLiteSheetShowsItsRowIsMadeTheDefaultAndIsRemoved() {
        val customer = api.call("POST", "customers", mapOf("email" to "jo@example.com")).getString("id")
        card("4242424242424242", customer)
        val activity = sheet(intent(), customer = customer)
        val tree = contentTree(activity)
        tree.await { it.text == "Visa •••• 4242" }
        tree.clickText("+ Add a bank")
        awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult

        // on the session's hosted page, the customer connects an account of First Bank
        @Suppress("DEPRECATION")
        val secret = started.intent.getParcelableExtra<FinancialConnectionsConfiguration>(FinancialConnectionsSheetLiteActivity.EXTRA_CONFIG)!!.clientSecret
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
        tree.await { it.text == "First Bank ····6789" }
        tree.print("a bank added through the lite sheet")
        val bank = api.paymentMethods(customer).single { it.type == "us_bank_account" }.id
        assertEquals(true, tree.selected("SAVED_$bank"))
        assertEquals("SAVED_$bank", tree.root.find { row in it.children }!!.testTag)
        tree.click("bank_set_default")
        tree.await { it.text == "First Bank ····6789 · Default" }
        tree.print("the bank made the default")
        assertEquals(bank, api.call("GET", "customers/$customer", emptyMap()).getString("default_payment_method"))
        tree.click("bank_remove")
        awaitMain { tree.root.find { it.text == "First Bank •••• 6789" } == null }
        tree.print("the bank removed")
        assertNull(tree.root.find { it.testTag == "bank" })
        assertEquals(listOf("card"), api.paymentMethods(customer).map { it.type })
    }

    @Test
    fun anIntentThatRequiresAnActionStartsItsActivityWhoseEndSettlesThePayment() {
        val outcomes = listOf("use_sdk", "upi_await_notification").map { action ->
            val method = api.call("POST", "payment_methods", mapOf("type" to "card", "customer" to "cus_1", "next_action" to action)).getString("id")
            val intent = intent()
            val activity = sheet(intent)
            val tree = contentTree(activity)
            tree.await { it.testTag == "SAVED_$method" }
            tree.click("SAVED_$method")
            tree.click("PRIMARY_BUTTON_TEST_TAG")
            awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals("requires_action", api.call("GET", "payment_intents/$intent", emptyMap()).getString("status"))
            tree.print("$action: its activity started")
            activity.onBackPressedDispatcher.onBackPressed()
            assertEquals(false, activity.isFinishing)
            // the cardholder fails the challenge; the intent polled for settles at the API
            val taking = if (action == "use_sdk") Robolectric.buildActivity(Stripe3ds2TransactionActivity::class.java, started.intent).setup().get() else {
                api.call("POST", "payment_intents/$intent", mapOf("status" to "succeeded"))
                Robolectric.buildActivity(PollingActivity::class.java, started.intent).setup().get()
            }
            awaitMain { taking.isFinishing }
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(taking).resultIntent)
            if (action == "use_sdk") tree.await { it.testTag == "error" }.children.first().text else activity.result()
        }
        assertEquals(listOf("We could not authenticate your payment method. Choose a different payment method and try again.", Completed), outcomes)
    }

    @Test
    fun aFailedLoadShowsItsErrorAndRetryLoadsAgain() {
        server.stop()
        val activity = sheet("pi_1")
        val tree = contentTree(activity)
        tree.await { it.testTag == "error" }
        tree.print("failed load")
        server = ApiServer.start()
        card("4242424242424242")
        tree.click("error_retry")
        tree.await { it.text == "Visa •••• 4242" }
        assertNull(tree.root.find { it.testTag == "error" })
    }
}
