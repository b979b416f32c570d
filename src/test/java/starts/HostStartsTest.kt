/*
 * Robolectric tests for the host activities that others start for a result: the passive challenge,
 * its warmer, the 3DS2 transaction, polling and the card scan screen. Each test fills shared state
 * in ChallengeProvider, CardScanner or ThreeDsSdk, starts an activity with a prepared intent, and
 * checks its result code and the extra it finishes with. reset empties that shared state after
 * every test, so a token, warmed site, held card or passed transaction cannot leak into the next
 * test. Only the polling test needs the local ApiServer, and it starts and stops that server
 * itself.
 */
package starts

import android.app.Activity
import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import app.paymentsheet.awaitMain
import auth.FlowResult
import cardscanner.CardScanner
import challengeprovider.ChallengeProvider
import com.stripe.android.challenge.PassiveChallengeActivity
import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.ui.core.cardscan.CardScanActivity
import diagnostics.ErrorLogger
import network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import polling.PollingArgs
import polling.PollingStatus
import repository.PaymentsRepository
import threedssdk.ThreeDsSdk
import transaction.TransactionArgs

@RunWith(RobolectricTestRunner::class)
class HostStartsTest {
    @After
    fun reset() {
        ChallengeProvider.tokens.clear()
        ChallengeProvider.warmed.clear()
        CardScanner.card = null
        ThreeDsSdk.passed.clear()
    }

    /**
     * Every activity started this way gets EXTRA_SITE_KEY set to site_1, whether or not it reads
     * it, and is returned after create, start and resume.
     */
    private fun <T : Activity> start(type: Class<T>) = Robolectric.buildActivity(type,
        Intent(RuntimeEnvironment.getApplication(), type).putExtra(PassiveChallengeActivity.EXTRA_SITE_KEY, "site_1")).setup().get()

    /**
     * Asserts the activity already finished, then reads the extra by key; the !! makes a result
     * intent without extras fail the test here.
     */
    private fun Activity.result(key: String): Any? {
        assertTrue(isFinishing)
        @Suppress("DEPRECATION")
        return shadowOf(this).resultIntent.extras!!.get(key)
    }

    @Test
    fun thePassiveChallengeGivesTheProvidersTokenOrItsFailure() {
        // The result is read by this literal extra name, so a change to the contract's key breaks
        // this test.
        val key = "com.stripe.android.challenge.PassiveChallengeActivityContract.extra_result"
        // No token is registered for site_1 yet, so the challenge fails with a message naming that
        // site.
        assertEquals(j5.g_2.Failed("The challenge for site_1 failed"), start(PassiveChallengeActivity::class.java).result(key))
        ChallengeProvider.tokens["site_1"] = "token_1"
        val activity = start(PassiveChallengeActivity::class.java)
        // Success finishes with result code 4638 rather than RESULT_OK; the warmer below finishes
        // with 4639.
        assertEquals(4638, shadowOf(activity).resultCode)
        assertEquals(j5.g_2.Success("token_1"), activity.result(key))
    }

    @Test
    fun theWarmerWarmsTheProviderUp() {
        val warmer = start(PassiveChallengeWarmerActivity::class.java)
        assertEquals(4639, shadowOf(warmer).resultCode)
        assertEquals(l5.e_2.j, warmer.result("com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerContract.extra_result"))
        // Warming records the site key taken from the intent, here site_1.
        assertEquals(setOf("site_1"), ChallengeProvider.warmed)
    }

    @Test
    fun theChallengeFinishesWithItsIntentPassedOrFailed() {
        // Starts a transaction for pi_1 with the given transaction id. It then idles the main
        // looper so work the activity posted runs before the result is read.
        fun challenge(transaction: String): Any? {
            val intent = Intent(RuntimeEnvironment.getApplication(), Stripe3ds2TransactionActivity::class.java)
                .putExtra(Stripe3ds2TransactionActivity.EXTRA_ARGS, TransactionArgs(transaction, "pi_1"))
            val activity = Robolectric.buildActivity(Stripe3ds2TransactionActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.result(FlowResult.EXTRA)
        }
        // Only tx_1 is marked passed, so tx_1 gives SUCCEEDED and tx_2 FAILED, both for pi_1.
        ThreeDsSdk.passed += "tx_1"
        assertEquals(FlowResult("pi_1", FlowResult.SUCCEEDED), challenge("tx_1"))
        assertEquals(FlowResult("pi_1", FlowResult.FAILED), challenge("tx_2"))
        // Started without EXTRA_ARGS, the activity still finishes, failing with an empty intent
        // id.
        assertEquals(FlowResult("", FlowResult.FAILED), start(Stripe3ds2TransactionActivity::class.java).result(FlowResult.EXTRA))
    }

    @Test
    fun pollingFinishesWithTheIntentsOutcomeWhenItSettlesFailsOrTimesOut() {
        // Without args, polling fails at once with an empty id; this runs before any server
        // exists.
        assertEquals(FlowResult("", FlowResult.FAILED), start(PollingActivity::class.java).result(FlowResult.EXTRA))
        val server = ApiServer.start()
        try {
            val api = PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test"))
            // Creates an intent and sets it to processing. It then starts polling it with
            // PollingArgs(id, pk_test, 20, timeout) and returns the outcome the activity ends
            // with.
            fun poll(status: String?, timeout: Long = 30_000): Any? {
                val id = api.call("POST", "payment_intents", mapOf("amount" to "1000", "currency" to "usd")).getString("id")
                api.call("POST", "payment_intents/$id", mapOf("status" to "processing"))
                val intent = Intent(RuntimeEnvironment.getApplication(), PollingActivity::class.java)
                    .putExtra(PollingActivity.EXTRA_ARGS, PollingArgs(id, "pk_test", 20, timeout))
                val activity = Robolectric.buildActivity(PollingActivity::class.java, intent).setup().get()
                // Gives the activity 100 ms of real time, then runs what it posted to the main
                // looper, so the status is checked only after it has started; it must still be
                // Active while the intent is processing.
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(PollingStatus.Active, activity.m.value.state.value.status)
                // A null status leaves the intent processing, so only the timeout can end it:
                // poll(null, 500) expects TIMED_OUT.
                status?.let { api.call("POST", "payment_intents/$id", mapOf("status" to it)) }
                awaitMain { activity.isFinishing }
                // Every result must carry the polled intent's id; only its outcome is returned.
                return (activity.result(FlowResult.EXTRA) as FlowResult).also { assertEquals(id, it.intentId) }.outcome
            }
            // The intent's final status decides the outcome: succeeded gives SUCCEEDED,
            // requires_payment_method gives FAILED.
            assertEquals(FlowResult.SUCCEEDED, poll("succeeded"))
            assertEquals(FlowResult.FAILED, poll("requires_payment_method"))
            assertEquals(FlowResult.TIMED_OUT, poll(null, 500))
            // An intent the API does not know fails at its first answer.
            val unknown = Robolectric.buildActivity(PollingActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PollingActivity::class.java)
                .putExtra(PollingActivity.EXTRA_ARGS, PollingArgs("pi_unknown", "pk_test", 20, 5_000))).setup().get()
            awaitMain { unknown.isFinishing }
            assertEquals(FlowResult("pi_unknown", FlowResult.FAILED), unknown.result(FlowResult.EXTRA))
        } finally {
            server.stop()
        }
    }

    @Test
    fun theCardScanScreenWaitsForACardHeldUpAndEndsWithTheNumberItReads() {
        // With no card held up, the screen opens and stays open.
        val activity = start(CardScanActivity::class.java)
        assertEquals(false, activity.isFinishing)
        // No further driving of the activity follows: result asserts it has already finished after
        // the card is set.
        CardScanner.card = "4242424242424242"
        assertEquals("4242424242424242", activity.result(CardScanActivity.EXTRA_CARD_NUMBER))
        // A screen that finished, or was destroyed, before a card was held up takes none.
        listOf({ start(CardScanActivity::class.java).apply { finish() } }, { Robolectric.buildActivity(CardScanActivity::class.java).setup().destroy().get() }).forEach {
            CardScanner.card = null
            // The card is cleared first so the screen opens without one; setting it afterwards
            // must not reach the closed screen.
            val closed = it()
            CardScanner.card = "4242424242424242"
            assertEquals(null, shadowOf(closed).resultIntent)
        }
    }
}
