package starts

import android.content.Intent
import apiserver.ApiServer
import app.paymentsheet.awaitMain
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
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
class LiteSheetTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = ApiServer.start()
    }

    @After
    fun stop() = server.stop()

    private fun sheet(secret: String) = Robolectric.buildActivity(FinancialConnectionsSheetLiteActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FinancialConnectionsSheetLiteActivity::class.java)
            .putExtra(FinancialConnectionsSheetLiteActivity.EXTRA_CONFIG, FinancialConnectionsConfiguration(secret, "pk_test_1", null))).setup().get()

    private fun FinancialConnectionsSheetLiteActivity.result(): Any? {
        awaitMain { isFinishing }
        return shadowOf(this).resultIntent.extras!!.get("com.stripe.android.financialconnections.ConnectionsSheetContract.extra_result")
    }

    @Test
    fun theSheetShowsTheSessionsPageAndItsSuccessPageEndsItWithTheSession() {
        val session = PaymentsRepository(NetworkClient(ErrorLogger())).call("POST", "financial_connections_sessions",
            mapOf("hosted_auth_url" to "https://auth.example/s/1", "success_url" to "https://auth.example/done", "cancel_url" to "https://auth.example/cancel"))
        val activity = sheet(session.getString("client_secret"))
        awaitMain { shadowOf(activity.k).lastLoadedUrl != null }
        assertEquals("https://auth.example/s/1", shadowOf(activity.k).lastLoadedUrl)
        @Suppress("DEPRECATION")
        assertEquals(false, shadowOf(activity.k).webViewClient.shouldOverrideUrlLoading(activity.k, "https://auth.example/s/1/bank"))
        @Suppress("DEPRECATION")
        shadowOf(activity.k).webViewClient.shouldOverrideUrlLoading(activity.k, "https://auth.example/done?code=1")
        assertEquals(u6.b_2(session.getString("id")), activity.result())
    }

    @Test
    fun anUnknownSessionEndsTheSheetWithoutOne() = assertEquals(u6.b_2(null), sheet("fcsess_secret_missing").result())
}
