/*
 * Tests the Financial Connections lite sheet against a local ApiServer. Each test creates a
 * session on the server, starts the sheet with that session's client secret, and waits until a URL
 * has been loaded into activity.k. It then calls the WebView client's shouldOverrideUrlLoading
 * with chosen URLs to stand for navigation. result waits for the sheet to finish and reads the
 * contract's extra, a u6.b_2 holding the session id, null or an error.
 */
package starts

import android.content.Intent
import apiserver.ApiServer
import app.paymentsheet.awaitMain
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import diagnostics.ErrorLogger
import network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /**
     * The configuration carries the client secret, the publishable key pk_test_1 and null as its
     * third value.
     */
    private fun sheet(secret: String) = Robolectric.buildActivity(FinancialConnectionsSheetLiteActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FinancialConnectionsSheetLiteActivity::class.java)
            .putExtra(FinancialConnectionsSheetLiteActivity.EXTRA_CONFIG, FinancialConnectionsConfiguration(secret, "pk_test_1", null))).setup().get()

    private fun FinancialConnectionsSheetLiteActivity.result(): Any? {
        awaitMain { isFinishing }
        return shadowOf(this).resultIntent.extras!!.get("com.stripe.android.financialconnections.ConnectionsSheetContract.extra_result")
    }

    /**
     * Posts the given fields as form parameters. With none, the server supplies the URLs itself,
     * and the first test checks that hosted_auth_url then starts with the server's base URL
     * setting.
     */
    private fun session(vararg fields: Pair<String, String>) = PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test")).call("POST", "financial_connections_sessions", mapOf(*fields))

    @Test
    fun theSheetShowsTheSessionsPageAndItsSuccessPageEndsItWithTheSession() {
        val session = session()
        val activity = sheet(session.getString("client_secret"))
        // Loading happens after setup, so the test waits for a URL before comparing it with
        // hosted_auth_url.
        awaitMain { shadowOf(activity.k).lastLoadedUrl != null }
        assertEquals(session.getString("hosted_auth_url"), shadowOf(activity.k).lastLoadedUrl)
        assertTrue(session.getString("hosted_auth_url").startsWith(System.getProperty(ApiServer.URL_SETTING)!!))
        @Suppress("DEPRECATION")
        assertEquals(false, shadowOf(activity.k).webViewClient.shouldOverrideUrlLoading(activity.k, session.getString("hosted_auth_url") + "/bank"))
        @Suppress("DEPRECATION")
        shadowOf(activity.k).webViewClient.shouldOverrideUrlLoading(activity.k, session.getString("success_url") + "?code=1")
        assertEquals(u6.b_2(session.getString("id")), activity.result())
    }

    @Test
    fun aCancelEndsTheSheetWithoutASessionAndAFailureWithItsError() {
        // Both URLs are set by the test, so the cancel URL that ends the sheet is known in
        // advance.
        val activity = sheet(session("cancel_url" to "https://auth.example/cancel", "hosted_auth_url" to "https://auth.example/s").getString("client_secret"))
        awaitMain { shadowOf(activity.k).lastLoadedUrl != null }
        @Suppress("DEPRECATION")
        shadowOf(activity.k).webViewClient.shouldOverrideUrlLoading(activity.k, "https://auth.example/cancel")
        // Cancel finishes with a u6.b_2 holding neither a session id nor an error.
        assertEquals(u6.b_2(null), activity.result())
        // An empty hosted_auth_url fails the sheet with its own message. An unknown client secret
        // fails with the server's ApiException message.
        assertEquals("The session has no hosted page", (sheet(session("hosted_auth_url" to "").getString("client_secret")).result() as u6.b_2).error!!.message)
        assertEquals("No session for this client secret", ((sheet("fcsess_secret_missing").result() as u6.b_2).error as app.api.ApiException).message)
    }
}
