/*
 * End-to-end Robolectric tests of the wallet checkout against a local ApiServer. A consumer is
 * first set up from a separate session store, as if on another device. The payment sheet's wallet
 * button or a LinkLauncher then starts LinkActivity. The test reads one-time codes from the
 * server's inbox and drives the Compose UI through contentTree by test tag and text. The order is
 * fixed: the host starts the wallet for a result, then wallet builds that activity from the
 * started intent and runs the walk. Next it waits for the wallet to finish and hands the result
 * back to the host. Only then is the outcome read, from sheet.result or from the results list the
 * launcher fills.
 */
package starts

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.contentTree
import androidx.compose.ui.input.key.Key
import apiserver.ApiServer
import app.checkout.LinkLauncher
import app.config.CheckoutConfiguration
import app.contract.LinkContractFactory
import app.customer.CustomerRepository
import app.link.LinkCompleted
import app.paymentsheet.Completed
import app.paymentsheet.PaymentResult
import app.paymentsheet.awaitMain
import app.preferences.PreferencesStore
import app.session.SessionRemote
import app.session.SessionStore
import autofill.AutofillType
import com.stripe.android.link.LinkActivity
import com.stripe.android.link.LinkActivityContract
import com.stripe.android.paymentsheet.PaymentSheetActivity
import compose.ComposeTree
import dagger.internal.InstanceFactory
import diagnostics.ErrorLogger
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import link.LinkAccount
import link.launcher.LauncherResult
import model.SessionDetails
import network.NetworkClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.wallet.LinkAccountFactory
import payment.wallet.LinkLauncherFactory
import paymentsheet.PaymentConfig
import repository.PaymentsRepository

@RunWith(RobolectricTestRunner::class)
class WalletCheckoutTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiServer
    private val api = PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test"))
    /**
     * Backed by the wallet preferences; the test writes the known email here, and sign-up is
     * expected to write the new one back.
     */
    private val store = PreferencesStore(app.getSharedPreferences("wallet", 0))
    /**
     * Launcher callbacks in arrival order; anExpiredCardIsUpdatedAndPaid expects exactly one.
     */
    private val results = ArrayList<LauncherResult>()

    @Before
    fun start() {
        server = ApiServer.start()
    }

    @After
    fun stop() = server.stop()

    /** A consumer who saved a card (the default, if so) on another device: the card's id. */
    private fun returningConsumer(email: String, expYear: String = "2099", default: Boolean = false) = runBlocking {
        // A separate preferences file keeps this session out of the wallet's store. The consumer
        // is opened with an email and phone, verified with the latest code the server sent, and
        // given a linked card. runBlocking returns the card id, the block's last value.
        val remote = SessionRemote(NetworkClient(ErrorLogger(), "pk_test"), Dispatchers.IO)
        val sessions = CustomerRepository(remote, SessionStore(app.getSharedPreferences("other_device", 0), Dispatchers.IO)).sessions
        sessions.open(email, "+15555550100")
        // The cast fails the test if verification does not return SessionDetails.
        val session = sessions.verify(server.store.inbox(email).last()) as SessionDetails
        val card = mapOf("card[number]" to "4242424242424242", "card[exp_month]" to "12", "card[exp_year]" to expYear, "is_default" to "$default")
        (sessions.link(session, "card", card) as JSONObject).getString("id")
    }

    private fun intent() = api.call("POST", "payment_intents", mapOf("amount" to "1000", "currency" to "usd")).getString("id")

    /** A host activity that registers its launcher before it starts, as hosts must. */
    private fun host(register: (ComponentActivity) -> Unit): ComponentActivity {
        // Only created, not started: the Activity Result API throws if a launcher is registered
        // once the lifecycle is STARTED, so register runs between create and start.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        register(controller.get())
        return controller.start().resume().get()
    }

    /** The host's launcher for the account, made by LinkLauncherFactory. */
    private fun linkLauncher(email: String): Pair<ComponentActivity, LinkLauncher> {
        lateinit var launcher: LinkLauncher
        // The account has the given email and allows only card; the key comes through an
        // InstanceFactory, and the provider always hands out this test's store. Every result the
        // launcher receives is added to results.
        val host = host { activity ->
            launcher = LinkLauncherFactory(LinkAccountFactory { LinkAccount(email, setOf("card"), null) }, LinkContractFactory(),
                InstanceFactory.create("pk_test") as InstanceFactory<*>, dagger.internal.Provider { store }, 0).get() as LinkLauncher
            launcher.register(activity) { results.add(it) }
        }
        return host to launcher
    }

    /** The payment sheet for the intent, started with its publishable key as a host starts it, its wallet button shown, pressed. */
    private fun sheetsWalletButton(intent: String): PaymentSheetActivity {
        // A card payment method for customer wallet, passed as the PaymentConfig's last value.
        val method = api.call("POST", "payment_methods", mapOf("type" to "card", "customer" to "wallet")).getString("id")
        val sheet = Robolectric.buildActivity(PaymentSheetActivity::class.java, Intent(app, PaymentSheetActivity::class.java)
            .putExtra(PaymentSheetActivity.EXTRA_CONFIG, PaymentConfig(intent, "cus_1", "Shop", method))
            .putExtra(PaymentSheetActivity.EXTRA_PUBLISHABLE_KEY, "pk_test")).setup().get()
        // Waits for the button to appear before clicking it. It then waits until the sheet has
        // started an activity for result; peek leaves that start for wallet to take.
        contentTree(sheet).await("LinkButtonTestTag")
        contentTree(sheet).click("LinkButtonTestTag")
        awaitMain { shadowOf(sheet).peekNextStartedActivityForResult() != null }
        return sheet
    }

    /** How the sheet ended. */
    private fun PaymentSheetActivity.result(): PaymentResult? {
        // Each check advances the looper clock by 200 ms, so the sheet's delayed work can finish
        // it; null when it set no result intent.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); isFinishing }
        @Suppress("DEPRECATION")
        return shadowOf(this).resultIntent?.getParcelableExtra(PaymentSheetActivity.EXTRA_RESULT)
    }

    /** Runs the wallet the host started, then hands its result back to the host as the system does. */
    private fun wallet(host: ComponentActivity, walk: (LinkActivity, ComposeTree) -> Unit): LinkActivity {
        // Takes the started activity off the host's queue and builds LinkActivity from the very
        // intent the host used.
        val started = shadowOf(host).nextStartedActivityForResult
        val wallet = Robolectric.buildActivity(LinkActivity::class.java, started.intent).setup().get()
        walk(wallet, contentTree(wallet))
        awaitMain { wallet.isFinishing }
        // Delivers the wallet's code and intent to the host, which is how the sheet or launcher
        // learns the outcome.
        shadowOf(host).receiveResult(started.intent, shadowOf(wallet).resultCode, shadowOf(wallet).resultIntent)
        return wallet
    }

    /** Runs the main looper, its clock going on (the wallet's sheet takes time to show and hide), until check holds. */
    private fun settle(check: () -> Boolean) = awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); check() }

    private fun ComposeTree.await(tag: String) = settle { root.find { it.testTag == tag } != null }

    /** The checkout screens shown, the NavHost's then the sheet's. */
    private fun ComposeTree.screens() = root.all().mapNotNull { it.testTag?.takeIf { tag -> tag.startsWith("checkout_") } }

    /**
     * Digit i goes into box OTP-(from + i); type("12", 4) puts 1 in OTP-4 and 2 in OTP-5.
     */
    private fun ComposeTree.type(code: String, from: Int = 0) = code.forEachIndexed { i, digit -> typeText("OTP-${from + i}", digit.toString()) }

    /** The saved card chosen in the wallet: its tag and text. */
    private fun ComposeTree.chosen() = root.find { it.semantics["selected"] == true }!!.all().mapNotNull { it.testTag ?: it.text }

    /**
     * The launcher result a succeeded payment with the given card id is expected to give.
     */
    private fun paid(card: String) = LauncherResult(LinkCompleted(R6.n_2("succeeded", card)))

    @Test
    fun fromTheSheetsWalletButtonAReturningConsumerVerifiesWithACodeTypedDigitByDigitAndPaysWithASavedCard() {
        val card = returningConsumer("jane@example.com")
        store.email = "jane@example.com"
        val intent = intent()
        val sheet = sheetsWalletButton(intent)
        val wallet = wallet(sheet) { _, screen ->
            screen.await("OTP-0")
            println(screen.dump())
            val code = server.store.inbox("jane@example.com").last()
            // a wrong code shows its error and empties the boxes, the first one focused
            screen.type(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
            screen.await("verification_error_tag")
            assertEquals("The code is not correct", screen.find("verification_error_tag").text)
            // All six boxes read empty, with null text counted as empty.
            assertEquals(List(6) { "" }, (0..5).map { screen.find("OTP-$it").text.orEmpty() })
            settle { screen.focused?.testTag == "OTP-0" }
            // four digits typed where the focus is, a slip taken back with backspace from the next box, then the rest
            code.take(4).forEach { screen.typeText(screen.focused!!.testTag!!, it.toString()) }
            // Types 1 when the right digit is 0 and 0 otherwise, so OTP-4 never holds the right
            // digit.
            screen.typeText("OTP-4", if (code[4] == '0') "1" else "0")
            screen.pressKey(Key.Backspace)
            assertEquals("", screen.find("OTP-4").text.orEmpty())
            screen.type(code.drop(4), 4)
            screen.await("pay")
            println(screen.dump())
            // The saved card is chosen by default, with its row tagged SAVED_ plus the card id.
            assertEquals(listOf("SAVED_$card", "Visa •••• 4242"), screen.chosen())
            // The wallet's first screen offers no back button.
            assertNull(screen.root.find { it.testTag == "checkout_back" })
            screen.click("pay")
        }
        assertEquals(Activity.RESULT_OK, shadowOf(wallet).resultCode)
        assertEquals(Completed, sheet.result())
        // The intent records the saved card's id as its payment details.
        assertEquals(card, api.call("GET", "payment_intents/$intent", emptyMap()).getString("payment_details"))
    }

    @Test
    fun fromTheSheetsWalletButtonANewConsumerSignsUpVerifiesAddsACardAndPays() {
        val intent = intent()
        val sheet = sheetsWalletButton(intent)
        wallet(sheet) { _, screen ->
            // the sign-up asks for the email the wallet's store does not know, then for a phone, each field under its label
            screen.await("sign_up")
            // Labels and fields in tree order: each field directly after its label.
            assertEquals(listOf("Email", "email", "Phone number", "phone"),
                screen.root.all().filter { it.testTag in setOf("Label", "email", "phone") }.map { if (it.testTag == "Label") it.text else it.testTag })
            screen.click("sign_up")
            // Pressing sign up with no email shows this error before any request.
            assertEquals("Enter your email address", screen.find("sign_up_error").text)
            screen.typeText("email", "new@example.com")
            screen.click("sign_up")
            // The phone message has no tag, so the test waits for its text.
            awaitMain { screen.root.find { it.text == "A phone number is needed to sign up" } != null }
            screen.typeText("phone", "+15555550199")
            screen.click("sign_up")
            screen.await("OTP-0")
            // single fails unless exactly one code was sent to the new address; the whole code is
            // filled at once by autofill.
            screen.autofill(AutofillType.SmsOtpCode, server.store.inbox("new@example.com").single())
            // nothing saved yet: the card form
            screen.await("Confirm")
            println(screen.dump())
            // Confirm stays disabled until the card form is filled in.
            assertFalse(screen.find("Confirm").enabled)
            mapOf("number" to "5555 5555 5555 4444", "expiry" to "12 / 99", "cvc" to "123").forEach { (field, value) -> screen.typeText(field, value) }
            screen.click("Confirm")
            screen.await("pay")
            assertEquals("MasterCard •••• 4444", screen.chosen().last())
            screen.click("pay")
        }
        assertEquals(Completed, sheet.result())
        assertEquals("succeeded", api.call("GET", "payment_intents/$intent", emptyMap()).getString("status"))
        // Signing up stored the new email in the shared preferences store.
        assertEquals("new@example.com", store.email)
    }

    @Test
    fun fromTheSheetsWalletButtonACardIsAddedInASheetOverTheWalletAsTheDefault() {
        // The saved card starts as the default, so adding another default must take that role from
        // it.
        returningConsumer("sam@example.com", default = true)
        store.email = "sam@example.com"
        val sheet = sheetsWalletButton(intent())
        wallet(sheet) { wallet, screen ->
            screen.await("OTP-0")
            screen.autofill(AutofillType.SmsOtpCode, server.store.inbox("sam@example.com").last())
            screen.await("pay")
            // the card form opens in the sheet over the wallet; back, then its close, close it on the wallet
            for (close in listOf({ wallet.onBackPressedDispatcher.onBackPressed() }, { screen.click("Close") })) {
                screen.clickText("+ Add a card")
                screen.await("Confirm")
                // Both the wallet's screen and the sheet's screen are in the tree while the form
                // shows.
                assertEquals(listOf("checkout_wallet", "checkout_paymentMethod"), screen.screens())
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the sheet shows
                close()
                settle { screen.root.find { it.testTag == "Confirm" } == null }
                assertEquals(listOf("checkout_wallet"), screen.screens())
                assertFalse(wallet.isFinishing)
            }
            // a card added as the default takes it from the saved one
            screen.clickText("+ Add a card")
            screen.await("Confirm")
            println(screen.dump())
            mapOf("number" to "5555 5555 5555 4444", "expiry" to "12 / 99", "cvc" to "123").forEach { (field, value) -> screen.typeText(field, value) }
            screen.click("Default")
            screen.click("Confirm")
            // Waits until the form is gone and the pay button is back, so the list below shows the
            // updated cards.
            settle { screen.root.find { it.testTag == "Confirm" } == null && screen.root.find { it.testTag == "pay" } != null }
            // The first text of each saved row: the new card now carries the Default mark and the
            // old one lost it.
            assertEquals(listOf("Visa •••• 4242", "MasterCard •••• 4444 · Default"),
                screen.root.all().filter { it.testTag.orEmpty().startsWith("SAVED_") }.map { it.all().firstNotNullOf { node -> node.text } })
            screen.click("pay")
        }
        assertEquals(Completed, sheet.result())
    }

    @Test
    fun anExpiredCardIsUpdatedAndPaid() {
        // An expiry year of 2020 makes the saved card expired.
        val card = returningConsumer("old@example.com", expYear = "2020")
        val intent = intent()
        // Started from a LinkLauncher, not the sheet, so the outcome arrives in results.
        val (host, launcher) = linkLauncher("old@example.com")
        launcher.present("Shop", intent)
        wallet(host) { _, screen ->
            screen.await("OTP-0")
            screen.autofill(AutofillType.SmsOtpCode, server.store.inbox("old@example.com").last())
            screen.await("pay")
            assertEquals("Your card has expired. Update it to pay.", screen.find("error_text").text)
            // paying with it opens the update-card form over the wallet, with a way back
            screen.click("pay")
            screen.await("update_payment_method_expiry_date")
            println(screen.dump())
            assertEquals("••••••••••••4242", screen.find("update_payment_method_number").text)
            // The wallet screen stays in the tree under the update form.
            screen.find("checkout_wallet")
            // A one-digit year leaves update_card disabled; the 0 typed next completes the date
            // and enables it.
            screen.typeText("update_payment_method_expiry_date", "12 / 3")
            assertFalse(screen.find("update_card").enabled)
            screen.typeText("update_payment_method_expiry_date", "0")
            screen.click("update_card")
            settle { screen.root.find { it.testTag == "pay" } != null && screen.root.find { it.testTag == "error_text" } == null }
            screen.click("pay")
        }
        // Exactly one result: a succeeded payment with the updated card's id.
        assertEquals(listOf(paid(card)), results)
    }

    @Test
    fun aFailedStartShowsItsErrorAndAnAccountsConsentCanBeRefused() {
        // With the server stopped, the wallet's start fails and shows retry, with no progress
        // indicator left on screen.
        server.stop()
        val args = LinkActivityContract.Args(CheckoutConfiguration("Shop", "ann@example.com", "pi_1"), "pk_test")
        val wallet = Robolectric.buildActivity(LinkActivity::class.java, LinkActivityContract().createIntent(app, args)).setup().get()
        val screen = contentTree(wallet)
        screen.await("retry")
        assertNull(screen.root.find { it.testTag == "checkout_progress" })

        // the account asks for consent before its details are shared; refusing it leaves the wallet as canceled
        server = ApiServer.start()
        // The account is created before retry, with a consent title and one bullet that must
        // appear after verification.
        api.call("POST", "consumers/accounts", mapOf("email" to "ann@example.com", "phone" to "+15555550100",
            "consent_ui" to JSONObject().put("title", "Share your details with Shop?").put("bullets", org.json.JSONArray(listOf("Your cards"))).toString()))
        screen.click("retry")
        screen.await("OTP-0")
        screen.autofill(AutofillType.SmsOtpCode, server.store.inbox("ann@example.com").single())
        screen.await("deny")
        screen.findText("Share your details with Shop?")
        screen.findText("Your cards")
        screen.click("deny")
        awaitMain { wallet.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wallet).resultCode)
        // parseResult turns the canceled code and intent into LauncherResult(R6.f_2.a).
        assertEquals(LauncherResult(R6.f_2.a), LinkActivityContract().parseResult(shadowOf(wallet).resultCode, shadowOf(wallet).resultIntent))
    }
}
