/*
 * Starts ManageActivity and the confirmation activity under Robolectric against a local ApiServer,
 * and checks their results both in the activity and at the server. start builds the launching
 * Intent from string extras and runs the activity through setup, so its content is ready for
 * contentTree. Cards are created through the test's own repository for the same customer the
 * activity is given.
 */
package app.paymentsheet

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.contentTree
import apiserver.ApiServer
import apiserver.ApiStore
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity as Confirmation
import diagnostics.ErrorLogger
import network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.PaymentsRepository

@RunWith(RobolectricTestRunner::class)
class PaymentActivitiesTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, and the
     * After hook stops it.
     */
    private val server = ApiServer.start()
    private val api = PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test"))

    @After
    fun stop() = server.stop()

    private fun <T : ComponentActivity> start(type: Class<T>, vararg extras: Pair<String, String>) = Robolectric.buildActivity(type,
        Intent(RuntimeEnvironment.getApplication(), type).apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    private fun card(number: String) = api.call("POST", "payment_methods", mapOf("type" to "card", "customer" to "cus_1", "card[number]" to number)).getString("id")

    @Test
    fun manageRemovesASavedMethod() {
        val kept = card("4242424242424242")
        val removed = card("5555555555554444")
        val activity = start(ManageActivity::class.java, ManageActivity.EXTRA_CUSTOMER to "cus_1", PaymentSheetActivity.EXTRA_PUBLISHABLE_KEY to "pk_test")
        val tree = contentTree(activity)
        // The remove button appears after the activity loads the customer's methods from the
        // server, so it is awaited; its tag carries the method id.
        awaitMain { tree.root.find { it.testTag == "REMOVE_$removed" } != null }
        tree.click("REMOVE_$removed")
        awaitMain { tree.root.find { it.testTag == "REMOVE_$removed" } == null }
        // The server keeps just the other card, which shows the removal reached it.
        assertEquals(listOf(kept), api.paymentMethods("cus_1").map { it.id })
        tree.click("DONE")
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun confirmationReportsTheIntentsStatusOrItsError() {
        val outcomes = listOf(card("4242424242424242"), card(ApiStore.DECLINED_CARD)).map { method ->
            val intent = api.call("POST", "payment_intents", mapOf("amount" to "100")).getString("id")
            // Each card is confirmed against its own new intent.
            val activity = start(Confirmation::class.java, Confirmation.EXTRA_INTENT to intent, Confirmation.EXTRA_METHOD to method,
                Confirmation.EXTRA_PUBLISHABLE_KEY to "pk_test")
            awaitMain { activity.isFinishing }
            @Suppress("DEPRECATION")
            shadowOf(activity).resultIntent.getParcelableExtra<a8.d_2>(Confirmation.EXTRA_RESULT)
        }
        // The successful card reports its status with no error, and the declined one reports no
        // status and the server's message.
        assertEquals(listOf(a8.d_2("succeeded", null), a8.d_2(null, "The card was declined")), outcomes)
    }
}
