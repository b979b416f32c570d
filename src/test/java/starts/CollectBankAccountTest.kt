/*
 * Drives CollectBankAccountActivity against the ApiServer. Given an intent's client secret and a
 * publishable key, it creates a bank-connection session for that intent and opens the lite
 * connections sheet for a result. It then returns that sheet's result wrapped in its own. The
 * server starts before and stops after each test, so every test sees fresh API state. Without a
 * client secret the activity finishes with an error instead.
 */
package starts

import android.app.Activity
import android.content.Intent
import apiserver.ApiServer
import app.paymentsheet.awaitMain
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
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
import sheet.FinancialConnectionsConfiguration

@RunWith(RobolectricTestRunner::class)
class CollectBankAccountTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = ApiServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theSessionMadeForTheIntentIsConnectedInTheLiteSheetAndItsResultReturned() {
        val activity = Robolectric.buildActivity(CollectBankAccountActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CollectBankAccountActivity::class.java)
                .putExtra(CollectBankAccountActivity.EXTRA_CLIENT_SECRET, "pi_1_secret_2").putExtra(CollectBankAccountActivity.EXTRA_PUBLISHABLE_KEY, "pk_test_1"))
            .setup().get()
        // The sheet starts only after the session has been created through the API, so the test
        // waits for the start instead of checking right away.
        awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val sheet = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(FinancialConnectionsSheetLiteActivity::class.java.name, sheet.component!!.className)
        @Suppress("DEPRECATION")
        val config = sheet.getParcelableExtra<FinancialConnectionsConfiguration>(FinancialConnectionsSheetLiteActivity.EXTRA_CONFIG)!!
        // The publishable key given to the activity reaches the sheet unchanged.
        assertEquals("pk_test_1", config.publishableKey)
        // Looking the session up by the client secret the sheet received shows it was made for the
        // intent's secret, pi_1_secret_2.
        val session = PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test")).call("GET", "financial_connections_sessions",
            mapOf("client_secret" to config.clientSecret)).getJSONArray("data").getJSONObject(0)
        assertEquals("pi_1_secret_2", session.getString("intent_client_secret"))

        // Returning RESULT_OK with the session's result under the sheet's result key is what makes
        // the activity finish.
        shadowOf(activity).receiveResult(sheet, Activity.RESULT_OK, Intent().putExtra(
            "com.stripe.android.financialconnections.ConnectionsSheetContract.extra_result", u6.b_2(session.getString("id"))))
        assertEquals(true, activity.isFinishing)
        // The activity's own result wraps the same sheet result, so its caller gets the connected
        // session back.
        @Suppress("DEPRECATION")
        assertEquals(T7.f_2(u6.b_2(session.getString("id"))), shadowOf(activity).resultIntent.extras!!.get(
            "com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result"))
    }

    @Test
    fun withoutAClientSecretTheCollectionFails() {
        val activity = Robolectric.buildActivity(CollectBankAccountActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CollectBankAccountActivity::class.java).putExtra(CollectBankAccountActivity.EXTRA_PUBLISHABLE_KEY, "pk_test_1"))
            .setup().get()
        // With no client secret nothing is started; the test waits only for the activity to
        // finish.
        awaitMain { activity.isFinishing }
        @Suppress("DEPRECATION")
        val result = shadowOf(activity).resultIntent.extras!!.get("com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result") as T7.f_2
        // The error travels inside the wrapped sheet result, not as a separate extra.
        assertEquals("A client secret is needed to collect a bank account", (result.result as u6.b_2).error!!.message)
    }
}
