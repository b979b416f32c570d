package starts

import android.app.Activity
import android.content.Intent
import apiserver.ApiServer
import app.paymentsheet.awaitMain
import com.stripe.android.googlepaylauncher.EXTRA_RESULT
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import diagnostics.ErrorLogger
import network.NetworkClient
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
    private val api by lazy { PaymentsRepository(NetworkClient(ErrorLogger())) }

    @Before
    fun start() {
        server = ApiServer.start()
    }

    @After
    fun stop() {
        F3.m.ready = false
        F3.m.token = null
        server.stop()
    }

    private fun <T : Activity> launch(type: Class<T>, intentId: String? = null): Any? {
        val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra(GooglePayLauncherActivity.EXTRA_INTENT, intentId)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        awaitMain { activity.isFinishing }
        @Suppress("DEPRECATION")
        return shadowOf(activity).resultIntent.getParcelableExtra(EXTRA_RESULT)
    }

    @Test
    fun googlePayPaysTheIntentWithTheCardOfItsPaymentData() {
        val intent = api.call("POST", "payment_intents", mapOf("amount" to "1000", "currency" to "usd")).getString("id")
        F3.m.ready = true
        F3.m.token = "tok_visa"
        assertEquals(N6.q_2.Completed, launch(GooglePayLauncherActivity::class.java, intent))
        assertEquals("succeeded", api.call("GET", "payment_intents/$intent", emptyMap()).getString("status"))
        val method = launch(GooglePayPaymentMethodLauncherActivity::class.java) as N6.Q.Completed
        assertEquals("card", api.call("GET", "payment_methods/${method.paymentMethodId}", emptyMap()).getString("type"))
    }

    @Test
    fun googlePayNotReadyFailsAndClosingItCancels() {
        assertEquals(N6.q_2.Failed("Google Pay is not available"), launch(GooglePayLauncherActivity::class.java, "pi_1"))
        F3.m.ready = true
        assertEquals(N6.Q.Canceled, launch(GooglePayPaymentMethodLauncherActivity::class.java))
    }
}
