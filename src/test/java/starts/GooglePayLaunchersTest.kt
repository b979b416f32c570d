/*
 * Robolectric tests that start the two Google Pay launcher activities against a local ApiServer
 * and read the parcelable each one leaves under EXTRA_RESULT when it finishes. Before launching, a
 * test sets F3.m.ready and F3.m.paymentData. These are shared across tests, so stop resets them
 * after every test. The first test also creates a payment intent through PaymentsRepository. It
 * then reads the intent and the created payment method back from the same server, to check what
 * the launchers sent.
 */
package starts

import android.app.Activity
import android.content.Intent
import apiserver.ApiServer
import app.paymentsheet.awaitMain
import com.stripe.android.googlepaylauncher.EXTRA_PUBLISHABLE_KEY
import com.stripe.android.googlepaylauncher.EXTRA_RESULT
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import diagnostics.ErrorLogger
import network.NetworkClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.PaymentsRepository

@RunWith(RobolectricTestRunner::class)
class GooglePayLaunchersTest {
    private lateinit var server: ApiServer
    /**
     * Built on first use, which is inside a test method and so after start has launched the server
     * it calls.
     */
    private val api by lazy { PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test")) }

    @Before
    fun start() {
        server = ApiServer.start()
    }

    @After
    fun stop() {
        // Puts the shared readiness and payment data back to not ready and empty, so the next test
        // starts with Google Pay unavailable, as googlePayNotReadyFailsAndClosingItCancels needs.
        F3.m.ready = false
        F3.m.paymentData = null
        server.stop()
    }

    /**
     * The intent id goes in as EXTRA_INTENT, which is null when not given. The activity is
     * created, started and resumed, then waited on until it finishes itself, because its result
     * intent is only final once it is finishing.
     */
    private fun <T : Activity> launch(type: Class<T>, intentId: String? = null): Any? {
        val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra(GooglePayLauncherActivity.EXTRA_INTENT, intentId).putExtra(EXTRA_PUBLISHABLE_KEY, "pk_test")
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        awaitMain { activity.isFinishing }
        @Suppress("DEPRECATION")
        return shadowOf(activity).resultIntent.getParcelableExtra(EXTRA_RESULT)
    }

    @Test
    fun googlePayPaysTheIntentWithTheCardAndBillingDetailsOfItsPaymentData() {
        // A 1000 usd intent on the local server; its id is what the first launcher is told to pay.
        val intent = api.call("POST", "payment_intents", mapOf("amount" to "1000", "currency" to "usd")).getString("id")
        F3.m.ready = true
        // The email sits at the top level and the billing address under paymentMethodData.info.
        // The token is itself a JSON string whose id is tok_visa. The assertions below expect
        // these to reach the payment method's card token and billing_details.
        F3.m.paymentData = JSONObject().put("email", "jo@example.com").put("paymentMethodData", JSONObject()
            .put("info", JSONObject().put("billingAddress", JSONObject().put("name", "Jo Doe").put("postalCode", "94107").put("countryCode", "US")))
            .put("tokenizationData", JSONObject().put("token", JSONObject().put("id", "tok_visa").toString()))).toString()
        assertEquals(N6.q_2.Completed, launch(GooglePayLauncherActivity::class.java, intent))
        assertEquals("succeeded", api.call("GET", "payment_intents/$intent", emptyMap()).getString("status"))
        // The payment-method launcher gets no intent id; the cast to N6.Q.Completed fails the test
        // on any other result and gives access to paymentMethodId.
        val method = launch(GooglePayPaymentMethodLauncherActivity::class.java) as N6.Q.Completed
        val created = api.call("GET", "payment_methods/${method.paymentMethodId}", emptyMap())
        assertEquals("tok_visa", created.getJSONObject("card").getString("token"))
        val billing = created.getJSONObject("billing_details")
        assertEquals(listOf("Jo Doe", "jo@example.com", "94107", "US"), listOf(billing.getString("name"), billing.getString("email"),
            billing.getJSONObject("address").getString("postal_code"), billing.getJSONObject("address").getString("country")))
    }

    @Test
    fun googlePayNotReadyFailsAndClosingItCancels() {
        assertEquals(N6.q_2.Failed("Google Pay is not available"), launch(GooglePayLauncherActivity::class.java, "pi_1"))
        F3.m.ready = true
        // Ready now, but paymentData is still null from the last reset, and this launcher then
        // ends as Canceled.
        assertEquals(N6.Q.Canceled, launch(GooglePayPaymentMethodLauncherActivity::class.java))
    }
}
