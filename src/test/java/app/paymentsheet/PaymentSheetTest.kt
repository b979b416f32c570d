package app.paymentsheet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.contentTree
import apiserver.ApiServer
import apiserver.ApiStore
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

    private fun sheet(intentId: String, wallet: String? = null) = Robolectric.buildActivity(PaymentSheetActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PaymentSheetActivity::class.java)
            .putExtra(PaymentSheetActivity.EXTRA_CONFIG, PaymentConfig(intentId, "cus_1", "Shop", wallet))).setup().get()

    private fun ComposeTree.await(find: (Node) -> Boolean): Node {
        awaitMain { root.find(find) != null }
        return root.find(find)!!
    }

    @Test
    fun paysWithTheChosenSavedCardAndADeclinedCardShowsItsError() {
        val good = card("4242424242424242")
        val declined = card(ApiStore.DECLINED_CARD)
        val intent = api.call("POST", "payment_intents", mapOf("amount" to "1000", "currency" to "usd")).getString("id")
        val activity = sheet(intent)
        val tree = contentTree(activity)

        tree.await { it.text == "Visa •••• 0002" }
        println(tree.dump())
        assertNull(tree.root.find { it.testTag == "WALLET" })
        assertEquals(false, tree.find("PRIMARY_BUTTON_TEST_TAG").enabled)
        tree.click("SAVED_$declined")
        assertEquals(true, tree.find("SAVED_$declined").semantics["selected"])
        tree.click("PRIMARY_BUTTON_TEST_TAG")
        assertEquals("The card was declined", tree.await { it.testTag == "ERROR" }.text)

        // another card clears the error; paying with it completes, and the check mark is shown before the sheet ends
        tree.click("SAVED_$good")
        assertNull(tree.root.find { it.testTag == "ERROR" })
        tree.click("PRIMARY_BUTTON_TEST_TAG")
        tree.await { it.kind == "image" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        assertEquals(Completed, shadowOf(activity).resultIntent.getParcelableExtra<PaymentResult>(PaymentSheetActivity.EXTRA_RESULT))
        assertEquals("succeeded", api.call("GET", "payment_intents/$intent", emptyMap()).getString("status"))
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun goingBackOrClosingCancels() {
        val intent = api.call("POST", "payment_intents", mapOf("amount" to "1000")).getString("id")
        val wallet = card("4242424242424242", customer = "wallet")
        for (close in listOf<(PaymentSheetActivity) -> Unit>({ it.onBackPressedDispatcher.onBackPressed() }, { contentTree(it).click("SHEET_CLOSE") })) {
            val activity = sheet(intent, wallet)
            contentTree(activity).await { it.testTag == "WALLET" }
            close(activity)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
            assertEquals(true, activity.isFinishing)
        }
    }

    @Test
    fun aFailedLoadLeavesItsMessage() {
        server.stop()
        val sheet = PaymentSheetState(PaymentConfig("pi_1", "cus_1", "Shop", null), api)
        awaitMain { (sheet.state.value as SheetContent).error != null }
    }
}
