/*
 * Tests FinancialConnectionsSheetActivity against the ApiServer. The sheet reads its
 * configuration, looks up the session behind the client secret, starts the native flow for a
 * result and passes that result back as its own. sheet builds and starts the activity for a given
 * secret, and result waits for it to finish and reads its result extra. A back press, an unknown
 * secret and a missing configuration each end the sheet without a connected session.
 */
package starts

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.contentTree
import apiserver.ApiServer
import app.paymentsheet.awaitMain
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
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
class FinancialConnectionsSheetTest {
    private lateinit var server: ApiServer
    private val api = PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test"))

    @Before
    fun start() {
        server = ApiServer.start()
    }

    @After
    fun stop() = server.stop()

    /**
     * The configuration goes under the lite sheet's EXTRA_CONFIG key, which this sheet also reads;
     * its publishable key is pk_test_1, while the test's repository uses pk_test.
     */
    private fun sheet(secret: String) = Robolectric.buildActivity(FinancialConnectionsSheetActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FinancialConnectionsSheetActivity::class.java)
            .putExtra(FinancialConnectionsSheetLiteActivity.EXTRA_CONFIG, FinancialConnectionsConfiguration(secret, "pk_test_1", null))).setup().get()

    /**
     * Waits for the activity to finish before reading, since the result is only there once it
     * does; it throws if the activity set no result extras.
     */
    private fun FinancialConnectionsSheetActivity.result(): u6.b_2 {
        awaitMain { isFinishing }
        @Suppress("DEPRECATION")
        return shadowOf(this).resultIntent.extras!!.get("com.stripe.android.financialconnections.ConnectionsSheetContract.extra_result") as u6.b_2
    }

    @Test
    fun theSheetRunsTheNativeFlowOnItsSessionsManifestAndReturnsTheSessionConnected() {
        // manifest[next_pane] sets the next pane named in the new session's manifest, here
        // manual_entry.
        val session = api.call("POST", "financial_connections_sessions", mapOf("manifest[next_pane]" to "manual_entry"))
        val sheet = sheet(session.getString("client_secret"))
        awaitMain { shadowOf(sheet).peekNextStartedActivityForResult() != null }
        val started = shadowOf(sheet).nextStartedActivityForResult.intent
        assertEquals(FinancialConnectionsSheetNativeActivity::class.java.name, started.component!!.className)
        // Robolectric does not run the started activity by itself, so the test builds it from the
        // sheet's intent and later hands its result back by hand.
        val native = Robolectric.buildActivity(FinancialConnectionsSheetNativeActivity::class.java, started).setup().get()
        val tree = contentTree(native)
        // The tags appear only once the flow has loaded, so each click first waits for its node:
        // test_account, then done, which finishes the native activity.
        awaitMain { tree.root.find { it.testTag == "test_account" } != null }
        tree.click("test_account")
        awaitMain { tree.root.find { it.testTag == "done" } != null }
        tree.click("done")
        awaitMain { native.isFinishing }
        // Handing the native activity's result code and intent back is what lets the sheet finish.
        shadowOf(sheet).receiveResult(started, shadowOf(native).resultCode, shadowOf(native).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
        // The sheet's result carries the id of the session created above.
        assertEquals(u6.b_2(session.getString("id")), sheet.result())
    }

    @Test
    fun backClosesTheSheetAsCanceledAndAFailedLookUpWithItsError() {
        val sheet = sheet(api.call("POST", "financial_connections_sessions", emptyMap()).getString("client_secret"))
        // A back press before any result finishes the sheet as canceled, with a result that holds
        // no session.
        sheet.onBackPressedDispatcher.onBackPressed()
        assertEquals(u6.b_2(null), sheet.result())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).resultCode)
        // A secret matching no session makes the lookup fail with the API's 404, carried as an
        // ApiException in the result's error.
        val failed = sheet("financial_connections_sessions_0_secret_x").result()
        assertEquals(404, (failed.error as app.api.ApiException).statusCode)
        // Built with no intent, the activity has no configuration and finishes with this error.
        val unset = Robolectric.buildActivity(FinancialConnectionsSheetActivity::class.java).setup().get()
        assertEquals("A configuration is needed to connect a bank account", unset.result().error!!.message)
    }
}
