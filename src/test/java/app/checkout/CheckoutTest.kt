package app.checkout

import android.os.Looper
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.SavedStateHandle
import apiserver.ApiServer
import app.addresselement.UiDispatcher
import app.compose.content.ContentClock
import app.config.CheckoutConfiguration
import app.customer.CustomerRepository
import app.customer.SessionStore
import app.payment.PaymentRepository
import app.preferences.PreferencesStore
import app.scope.ScreenScope
import app.session.SessionHolder
import app.session.SessionRemote
import app.session.SessionRepository
import app.state.StateHolder
import cache.SessionCache
import compose.ComposeTree
import dagger.internal.InstanceFactory
import diagnostics.ErrorLogger
import dordevik.bank.IoDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.SessionDetails
import network.ApiRequest
import network.NetworkClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val context = RuntimeEnvironment.getApplication()
    private fun inst(value: Any?) = InstanceFactory.createNullable(value) as InstanceFactory<*>
    private lateinit var server: ApiServer
    private val client = NetworkClient(ErrorLogger())
    private val results = ArrayList<Pair<JSONObject?, Throwable?>>()

    @Before
    fun start() {
        server = ApiServer.start()
    }

    @After
    fun stop() = server.stop()

    private fun remote() = SessionRemote(client, Dispatchers.IO)

    /** A consumer who saved a card on another device. */
    private fun returningConsumer(email: String, cardNumber: String) = runBlocking {
        val remote = remote()
        val store = app.session.SessionStore(context.getSharedPreferences("other_device", 0), Dispatchers.IO)
        val sessions = SessionRepository(remote, store, SessionHolder(remote, SessionCache()) { System.currentTimeMillis() })
        sessions.open(email, "+15555550100")
        val session = sessions.verify(server.store.inbox(email).last()) as SessionDetails
        sessions.link(session, "card", mapOf("card[number]" to cardNumber, "card[exp_month]" to "12", "card[exp_year]" to "2099"))
    }

    private fun checkout(email: String): CheckoutViewModel {
        val intent = client.execute(ApiRequest("POST", "payment_intents", mapOf("amount" to "1000", "currency" to "usd"))).json().getString("id")
        val remote = remote()
        val store = app.session.SessionStore(context.getSharedPreferences("this_device", 0), Dispatchers.IO)
        val customer = CustomerRepository(SessionRepository(remote, store, SessionHolder(remote, SessionCache()) { System.currentTimeMillis() }), remote)
        return CheckoutViewModelFactory(
            inst(CheckoutConfiguration("Shop", email, intent)), Provider { app.time.ClockSource { 0L } },
            Provider { PaymentRepository(remote) }, Provider { customer }, Provider { SessionStore() }, Provider { app.analytics.AnalyticsTracker { _, _ -> } },
            inst(PaymentViewModel(intent)), Provider { PreferencesStore(context.getSharedPreferences("checkout", 0)) },
            inst(SavedStateHandle()), inst(ResultHandler { i, e -> results.add(i to e) }),
            Provider { app.logging.EventLogger { _, _ -> } }, inst(null),
            Provider { UiDispatcher(Dispatchers.Main) }, inst(IoDispatcher(Dispatchers.IO)),
        ).get() as CheckoutViewModel
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aReturningConsumerVerifiedByCodeReachesTheWalletAndPays() {
        returningConsumer("jane@example.com", "4242424242424242")
        val model = checkout("jane@example.com")
        val screen = ComposeTree(context) {
            PaymentActionInvoker(StateHolder(), model, ContentClock(), model.analytics, ScreenScope(), {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, {}, {}, {}, 0)
                .invoke(currentComposer, 0)
        }
        model.start()
        waitFor { model.screen.value == VerificationState.INSTANCE }
        assertEquals("verification", model.savedState.get<String>("screen"))

        screen.typeText("verification_code", server.store.inbox("jane@example.com").last())
        waitFor { model.screen.value == WalletState.INSTANCE }
        assertEquals("unknown •••• 4242", screen.find("details_" + model.wallet.value!!.selectedId).children[0].text!!.removePrefix("● "))

        screen.click("pay")
        waitFor { results.isNotEmpty() }
        assertEquals("succeeded", results[0].first!!.getString("status"))
        assertEquals(model.wallet.value!!.selectedId, results[0].first!!.getString("payment_details"))
    }

    @Test
    fun aWrongCodeStaysOnVerificationWithItsError() {
        returningConsumer("max@example.com", "4000000000000002")
        val model = checkout("max@example.com")
        model.start()
        waitFor { model.screen.value == VerificationState.INSTANCE }
        val code = server.store.inbox("max@example.com").last()
        model.verify(if (code == "111111") "222222" else "111111")
        waitFor { model.verification.value!!.error != null }
        assertEquals(VerificationState.INSTANCE, model.screen.value)
        assertEquals("The code is not correct", model.verification.value!!.error!!.resolve(context))

        // the right code reaches the wallet, where the declined card shows its error and no result is given
        model.verify(code)
        waitFor { model.screen.value == WalletState.INSTANCE }
        model.pay()
        waitFor { model.wallet.value!!.errorMessage != null }
        assertEquals("The card was declined", model.wallet.value!!.error()!!.resolve(context))
        assertEquals(emptyList<Any>(), results)
    }

    @Test
    fun anEmailWithoutAnAccountSignsUp() {
        val model = checkout("new@example.com")
        model.start()
        waitFor { model.screen.value == SignUpState.INSTANCE }
        model.signUp("+15555550199")
        waitFor { model.screen.value == VerificationState.INSTANCE }
        assertEquals(1, server.store.inbox("new@example.com").size)
        assertNull(model.wallet.value)
        // a screen's route names the arguments it takes
        assertEquals("updateCard?payment_details={payment_details}&is_billing_update_flow={is_billing_update_flow}&billing_update_cvc={billing_update_cvc}",
            UpdateCardState.INSTANCE.getName())
    }
}
