package starts

import android.app.Activity
import android.content.Intent
import cardscanner.CardScanner
import challengeprovider.ChallengeProvider
import com.stripe.android.challenge.PassiveChallengeActivity
import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.ui.core.cardscan.CardScanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import polling.PollingStatus

@RunWith(RobolectricTestRunner::class)
class HostStartsTest {
    @After
    fun reset() {
        ChallengeProvider.tokens.clear()
        ChallengeProvider.warmed.clear()
        CardScanner.card = null
    }

    private fun <T : Activity> start(type: Class<T>) = Robolectric.buildActivity(type,
        Intent(RuntimeEnvironment.getApplication(), type).putExtra(PassiveChallengeActivity.EXTRA_SITE_KEY, "site_1")).setup().get()

    private fun Activity.result(key: String): Any? {
        assertTrue(isFinishing)
        @Suppress("DEPRECATION")
        return shadowOf(this).resultIntent.extras!!.get(key)
    }

    @Test
    fun thePassiveChallengeGivesTheProvidersTokenOrItsFailure() {
        val key = "com.stripe.android.challenge.PassiveChallengeActivityContract.extra_result"
        assertEquals(j5.g_2.Failed("The challenge for site_1 failed"), start(PassiveChallengeActivity::class.java).result(key))
        ChallengeProvider.tokens["site_1"] = "token_1"
        val activity = start(PassiveChallengeActivity::class.java)
        assertEquals(4638, shadowOf(activity).resultCode)
        assertEquals(j5.g_2.Success("token_1"), activity.result(key))
    }

    @Test
    fun theWarmerWarmsTheProviderUpAndTheOtherScreensStart() {
        val warmer = start(PassiveChallengeWarmerActivity::class.java)
        assertEquals(4639, shadowOf(warmer).resultCode)
        assertEquals(l5.e_2.j, warmer.result("com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerContract.extra_result"))
        assertEquals(setOf("site_1"), ChallengeProvider.warmed)

        assertEquals(PollingStatus.Active, start(PollingActivity::class.java).m.value.state.value.status)
        assertEquals(emptyList<Any>(), start(Stripe3ds2TransactionActivity::class.java).results)
    }

    @Test
    fun theCardScanScreenWaitsForACardAndEndsWithTheNumberItReads() {
        assertEquals(false, start(CardScanActivity::class.java).isFinishing)
        CardScanner.card = "4242424242424242"
        assertEquals("4242424242424242", start(CardScanActivity::class.java).result(CardScanActivity.EXTRA_CARD_NUMBER))
    }
}
