/*
 * Runs the native bank-connection sheet end to end under Robolectric against a local ApiServer.
 * Each test seeds the server through the same PaymentsRepository the app uses, launches the
 * activity at a chosen first pane and drives its Compose tree by test tag. It then checks both the
 * activity's result and what the server recorded. Before each test a new session is created, and
 * its id and client secret go into the launch arguments. The API answers on other threads, so each
 * step waits with await. A return from the bank's sign-in is simulated by a new VIEW intent whose
 * result parameter is the Base64 of the session id and an outcome.
 */
package app.dordevik

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.activity.compose.contentTree
import apiserver.ApiServer
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import compose.ComposeTree
import diagnostics.ErrorLogger
import kotlinx.coroutines.flow.update
import network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.PaymentsRepository
import sheet.FinancialConnectionsConfiguration
import sheet.FinancialConnectionsSession
import t6.p_2
import z6.Q2_2
import z6.m1_2

@RunWith(RobolectricTestRunner::class)
class NativeSheetTest {
    private lateinit var server: ApiServer
    private val api = PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test"))
    private lateinit var session: String
    private lateinit var secret: String

    @Before
    fun start() {
        server = ApiServer.start()
        api.call("POST", "financial_connections_sessions", emptyMap()).let {
            session = it.getString("id")
            secret = it.getString("client_secret")
        }
    }

    @After
    fun stop() = server.stop()

    /**
     * Returns only the new object's id. Rows in the sheet are tagged with these ids, so tests use
     * them directly as tags.
     */
    private fun post(path: String, vararg fields: Pair<String, String>) = api.call("POST", path, mapOf(*fields)).getString("id")

    /**
     * setup() creates, starts and resumes the activity. The launch arguments reach it only through
     * this intent extra, and without it creation fails, as the last test shows.
     */
    private fun sheet(first: Pane, secret: String = this.secret): ActivityController<FinancialConnectionsSheetNativeActivity> =
        Robolectric.buildActivity(FinancialConnectionsSheetNativeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FinancialConnectionsSheetNativeActivity::class.java).putExtra("DordeVikSheetNativeActivityArgs",
                p_2(FinancialConnectionsConfiguration(secret, "pk_test", null), null, Q2_2(m1_2(false, null, true, first, null), Q2_2.Visual(false)), null)))
            .setup()

    /** Runs the main looper until the tree shows a node tagged [tag], while the API answers on its own threads. */
    private fun ComposeTree.await(tag: String) = await { root.find { it.testTag == tag } != null }

    /**
     * Runs up to 200 rounds, sleeping 25 ms after each, which is about 5 seconds of sleep before
     * it fails. The condition is checked after each idle, so main-thread work posted by network
     * callbacks has already run.
     */
    private fun await(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * newIntent delivers the return URI to the running activity as a new intent, the way a
     * redirect back from the browser would.
     */
    private fun returnFromTheBank(controller: ActivityController<FinancialConnectionsSheetNativeActivity>, outcome: String) =
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.Builder().scheme("app").authority("return")
            .appendQueryParameter("result", java.util.Base64.getEncoder().encodeToString("$session:$outcome".toByteArray())).build()))

    /**
     * Waits until the activity is finishing, then reads the "result" extra of the intent it set.
     */
    private fun result(activity: Activity): Any? {
        await { activity.isFinishing }
        @Suppress("DEPRECATION")
        return shadowOf(activity).resultIntent.extras!!.get("result")
    }

    @Test
    fun aBankIsSearchedSignedInAtAndTwoOfItsAccountsAreConnected() {
        val first = post("institutions", "name" to "First Bank", "url" to "https://first.test/login")
        post("institutions", "name" to "Second Bank")
        post("institutions", "name" to "Credit Union")
        val accounts = listOf("Checking" to "6789", "Savings" to "4321", "Brokerage" to "1111")
            .map { (name, last4) -> post("accounts", "institution" to first, "name" to name, "last4" to last4) }
        val controller = sheet(Pane.CONSENT)
        val activity = controller.get()
        val tree = contentTree(activity)

        tree.await("PaneFooter")
        // Prints the tree to standard output. It asserts nothing.
        println(tree.dump())
        tree.click("PaneFooter")
        tree.await(first)
        // Pressing the consent footer is what records consent on the server.
        assertEquals("true", api.call("GET", "financial_connections_sessions/$session", emptyMap()).getString("consent_acquired"))
        // Each institution row is tagged with an "institutions_" prefix and holds a single text
        // child. The rows keep the order the banks were created in.
        assertEquals(listOf("First Bank", "Second Bank", "Credit Union"), tree.root.all().filter { it.testTag?.startsWith("institutions_") == true }.map { it.children.single().text })
        tree.typeText("search", "first")
        // Waits for the search to drop Second Bank while the First Bank row stays.
        await { tree.root.all().none { it.text == "Second Bank" } && tree.root.find { it.testTag == first } != null }
        println(tree.dump())
        tree.click(first)
        tree.await("continue")
        assertEquals("First Bank", tree.find("heading").text)

        // back a pane, to the banks, and the bank again
        activity.onBackPressedDispatcher.onBackPressed()
        // Going back from the bank pane returns to the list with the bank still shown.
        tree.await(first)
        tree.click(first)
        tree.await("continue")
        println(tree.dump())
        tree.click("continue")
        // Continue starts an external activity at the bank's login URL and stores the chosen
        // institution on the session.
        await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://first.test/login", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(first, api.call("GET", "financial_connections_sessions/$session", emptyMap()).getString("institution"))

        // A "success" outcome moves the sheet to that bank's account list.
        returnFromTheBank(controller, "success")
        tree.await(accounts[0])
        println(tree.dump())
        tree.click(accounts[0])
        tree.click(accounts[1])
        tree.click("link_accounts")
        tree.await("done")
        println(tree.dump())
        // Each linked row shows the account name followed by its last four digits.
        assertEquals(listOf("Checking ····6789", "Savings ····4321"), accounts.take(2).map { tree.find(it).children.single().text })
        // Change: back to the accounts, picked as they were
        tree.clickText("Change")
        // Change reopens the account picker with the earlier picks, so pressing link again relinks
        // the same two accounts.
        tree.await("link_accounts")
        tree.click("link_accounts")
        tree.await("done")
        tree.click("done")
        assertEquals(FinancialConnectionsSession(session, FinancialConnectionsSession.AccountList(accounts.take(2).map { FinancialConnectionsSession.Account(it) })),
            result(activity))
        // The server keeps the linked account ids sorted and comma-joined.
        assertEquals(accounts.take(2).sorted().joinToString(","), api.call("GET", "financial_connections_sessions/$session", emptyMap()).getString("accounts"))
    }

    @Test
    fun aBankAccountEnteredByHandIsCheckedAndConnected() {
        // Limiting the manifest countries to "us" keeps the CA bank out of the picker.
        update("manifest[countries]" to "us")
        val local = post("institutions", "name" to "Local Bank", "country" to "US")
        post("institutions", "name" to "Abroad Bank", "country" to "CA")
        val activity = sheet(Pane.INSTITUTION_PICKER).get()
        val tree = contentTree(activity)
        tree.await(local)
        assertTrue(tree.root.all().none { it.text == "Abroad Bank" })
        tree.click("manual_entry")
        tree.await("submit")
        tree.typeText("routing", "110000000")
        tree.typeText("account", "000123456789")
        // The confirmation differs in its last digit, so submit shows a mismatch error. The
        // Backspace and "9" below then make the two numbers match.
        tree.typeText("confirm", "000123456780")
        tree.click("submit")
        tree.await("entry_error")
        assertEquals("The account numbers do not match", tree.find("entry_error").text)
        tree.pressKey(androidx.compose.ui.input.key.Key.Backspace)
        tree.typeText("confirm", "9")
        tree.click("submit")
        tree.await("done")
        println(tree.dump())
        // The server gives the hand-entered account an id, and its row is tagged with that id.
        val account = api.call("GET", "financial_connections_sessions/$session", emptyMap()).getString("accounts")
        assertEquals("Bank account ····6789", tree.find(account).children.single().text)
        tree.click("done")
        assertEquals(FinancialConnectionsSession(session, FinancialConnectionsSession.AccountList(listOf(FinancialConnectionsSession.Account(account)))),
            result(activity))
    }

    /**
     * Posts fields onto the current session. Bracketed keys such as manifest[countries] set nested
     * values.
     */
    private fun update(vararg fields: Pair<String, String>) = api.call("POST", "financial_connections_sessions/$session", mapOf(*fields))

    /**
     * optString yields an empty string for a missing field instead of throwing.
     */
    private fun field(path: String, name: String) = api.call("GET", path, emptyMap()).optString(name)

    @Test
    fun theDataAccessNoticeAndLeavingTheFlow() {
        // The privacy URL set here is what the link in the data access details opens.
        update("manifest[privacy_url]" to "https://privacy.test/policy")
        val activity = sheet(Pane.CONSENT).get()
        val tree = contentTree(activity)
        tree.await("data_access")
        tree.click("data_access")
        tree.await("details")
        tree.click("details")
        tree.clickText("Privacy: read the privacy policy.")
        assertEquals("https://privacy.test/policy", shadowOf(activity).nextStartedActivity.dataString)
        println(tree.dump())
        tree.click("ok")
        tree.await("PaneFooter")
        // Close first asks for confirmation. Stay returns to consent, and leave finishes the
        // activity with RESULT_CANCELED.
        tree.click("close")
        tree.await("stay")
        tree.click("stay")
        tree.await("PaneFooter")
        tree.click("close")
        tree.await("leave")
        tree.click("leave")
        await { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun theBanksPageCanceledOrMalformedAndThePickersOtherWays() {
        val bank = post("institutions", "name" to "First Bank", "url" to "https://first.test/login")
        val accounts = (1..3).map { post("accounts", "institution" to bank, "name" to "Account $it", "last4" to "000$it") }
        // With the institution already on the session, a sheet started at partner auth shows that
        // bank at once.
        update("institution" to bank)
        val controller = sheet(Pane.PARTNER_AUTH)
        val tree = contentTree(controller.get())
        tree.await("continue")
        assertEquals("First Bank", tree.find("heading").text)
        // A "canceled" outcome leads to a pane that offers manual entry.
        returnFromTheBank(controller, "canceled")
        tree.await("canceled")
        tree.click("manual_entry")
        tree.await("submit")
        controller.get().onBackPressedDispatcher.onBackPressed()
        tree.await("continue")
        // A malformed result value leads to the error pane. Its start_again button goes back to
        // consent.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app://return?result=%25%25")))
        tree.await("start_again")
        assertEquals("Invalid hashed value! Please provided a hashed payment intent in the correct format!", tree.find("error").text)
        tree.click("start_again")
        tree.await("PaneFooter")

        // A second activity for the same session starts at the account picker. link_all links all
        // three accounts.
        val pickerSheet = sheet(Pane.ACCOUNT_PICKER).get()
        val picker = contentTree(pickerSheet)
        picker.await(accounts[2])
        picker.click("link_all")
        picker.await("done")
        assertEquals(3, accounts.count { picker.root.find { n -> n.testTag == it } != null })
        assertEquals(accounts.sorted().joinToString(","), field("financial_connections_sessions/$session", "accounts"))
        // Going back from done returns to the picker, which offers manual entry.
        pickerSheet.onBackPressedDispatcher.onBackPressed()
        picker.await("manual_entry")
        picker.click("manual_entry")
        picker.await("submit")
    }

    /** Signs in to the wallet of [email] on the email form. */
    private fun ComposeTree.signIn(email: String) {
        // Waits for the email field, types the address and presses the primary button.
        await("field")
        typeText("field", email)
        click("primary")
    }

    @Test
    fun theWalletSignsInByCodeAndConnectsASavedAccount() {
        val email = "jo@example.com"
        // Seeds a wallet consumer and verifies a session with the code from the server's inbox,
        // which yields the secret used to save a payment detail.
        val secret = api.call("POST", "consumers/accounts", mapOf("email" to email, "phone" to "5550100")).getString("secret")
        api.call("POST", "consumers/sessions/verification", mapOf("secret" to secret))
        // last() takes the most recently sent code.
        api.call("POST", "consumers/sessions/confirm", mapOf("secret" to secret, "code" to server.store.inbox(email).last()))
        val saved = post("consumers/payment_details", "secret" to secret, "name" to "Checking", "last4" to "6789")
        val activity = sheet(Pane.WALLET_LOGIN).get()
        val tree = contentTree(activity)
        tree.signIn(email)
        tree.await("test_code")
        // test_code submits a code the server rejects, which shows the error pane. Going back
        // returns to the code entry.
        tree.click("test_code")
        tree.await("retry")
        assertEquals("Code: consumer_verification_code_invalid", tree.find("error_code").text)
        activity.onBackPressedDispatcher.onBackPressed()
        tree.await("OTP-0")
        // Typing the whole code into the first box is enough to sign in.
        tree.typeText("OTP-0", server.store.inbox(email).last())
        tree.await(saved)
        // another_bank leads to institution search, and going back returns to the saved accounts.
        tree.click("another_bank")
        tree.await("search")
        activity.onBackPressedDispatcher.onBackPressed()
        tree.await(saved)
        println(tree.dump())
        tree.click(saved)
        tree.await("done")
        tree.click("done")
        assertEquals(FinancialConnectionsSession(session, FinancialConnectionsSession.AccountList(listOf(FinancialConnectionsSession.Account(saved)))),
            result(activity))
    }

    @Test
    fun theConnectedAccountsAreSavedToTheWalletOnceVerified() {
        val email = "sam@example.com"
        api.call("POST", "consumers/accounts", mapOf("email" to email, "phone" to "5550101"))
        // The account has no institution. Setting it on the session makes it the account to save.
        val account = post("accounts", "name" to "Savings", "last4" to "4321")
        update("accounts" to account)
        val activity = sheet(Pane.SAVE_TO_WALLET).get()
        val tree = contentTree(activity)
        tree.signIn(email)
        tree.await("OTP-0")
        tree.typeText("OTP-0", server.store.inbox(email).last())
        tree.await("done")
        // consumerSecret is set after sign-in and is used here to read back what was saved.
        val details = api.call("GET", "consumers/payment_details", mapOf("secret" to activity.viewModel.consumerSecret!!)).getJSONArray("data").getJSONObject(0)
        assertEquals(listOf(account, "Savings", "4321"), listOf("account", "name", "last4").map { details.getString(it) })

        // a step-up without a wallet session has no code to send
        val stepUp = contentTree(sheet(Pane.STEP_UP_VERIFICATION).get())
        // With no wallet session, the step-up pane goes straight to the error pane.
        stepUp.await("retry")
        assertEquals("Code: consumer_session_invalid", stepUp.find("error_code").text)
    }

    @Test
    fun anAccountUpdateRepairsTheSignInAPaymentAccountIsAttachedAndANoticeIsAcknowledged() {
        val bank = post("institutions", "name" to "First Bank", "url" to "https://first.test/login")
        val account = post("accounts", "institution" to bank, "name" to "Checking", "last4" to "6789")
        val notice = post("notices", "title" to "New terms", "body" to "Our terms changed.")
        // Puts the bank, account and notice on the session so each later pane has data to show.
        update("institution" to bank, "accounts" to account, "notice" to notice)
        val updating = sheet(Pane.ACCOUNT_UPDATE_REQUIRED).get()
        val update = contentTree(updating)
        update.await("update")
        update.click("update")
        update.await("continue")
        // Pressing update sets balance_refresh to "true" on the server, and not_now later sets it
        // back to "false".
        assertEquals("true", field("accounts/$account", "balance_refresh"))
        assertEquals("First Bank", update.find("heading").text)
        updating.onBackPressedDispatcher.onBackPressed()
        update.await("not_now")
        update.click("not_now")
        await { updating.isFinishing }
        assertEquals("false", field("accounts/$account", "balance_refresh"))

        // On arrival the attach pane attaches the session's account as the payment account. After
        // going back, continue attaches it again.
        val attaching = sheet(Pane.ATTACH_PAYMENT_ACCOUNT).get()
        val attach = contentTree(attaching)
        attach.await("success")
        assertEquals(account, field("financial_connections_sessions/$session", "payment_account"))
        attaching.onBackPressedDispatcher.onBackPressed()
        attach.await("continue")
        attach.click("continue")
        attach.await("success")

        val noticed = sheet(Pane.NOTICE).get()
        val tree = contentTree(noticed)
        tree.await("acknowledge")
        // The acknowledge button can appear before it is enabled, so the test waits before reading
        // the pane.
        await { tree.find("acknowledge").enabled }
        assertEquals(listOf("New terms", "Our terms changed."), listOf(tree.find("heading").text, tree.find("body").text))
        tree.click("acknowledge")
        await { noticed.isFinishing }
        assertEquals("true", field("notices/$notice", "acknowledged"))
    }

    @Test
    fun withTheApiStoppedTheErrorPaneShowsAndTryingAgainWorksOnceItRunsAgain() {
        // With the server stopped, the first request fails and the retry pane shows. Restarting
        // with the same store keeps the session, so retry reaches consent.
        server.stop()
        val tree = contentTree(sheet(Pane.CONSENT).get())
        tree.await("retry")
        println(tree.dump())
        server = ApiServer.start(server.store)
        tree.click("retry")
        tree.await("PaneFooter")
    }

    @Test
    fun anErrorTheApiAnswersKeepsItsStatusCodeAndRequestId() {
        // A secret the server does not know makes the first request fail with a 404.
        val activity = sheet(Pane.CONSENT, "financial_connections_sessions_0_secret_x").get()
        val tree = contentTree(activity)
        tree.await("retry")
        println(tree.dump())
        val error = activity.viewModel.failure.value as app.errors.FcError
        // The error keeps the pane tag, the HTTP status, the API error code and a request id. Each
        // of these appears in its own node on the error pane.
        assertEquals(listOf("consent", "fcError", "apiError", 404, "resource_missing"), listOf(error.tag, error.a(), error.original.a(), error.statusCode, error.apiError.code))
        assertEquals(listOf("Code: resource_missing", "Status: 404", "Request: ${error.requestId}"), listOf("error_code", "error_status", "error_request").map { tree.find(it).text })
        assertTrue(error.requestId.startsWith("req_"))
    }

    @Test
    fun aRestoredSheetKeepsItsWebAuthStateAndTakesNoSessionDataAgain() {
        val first = sheet(Pane.CONSENT)
        // Puts a web auth flow into the state before saving the instance state. Restoring from the
        // bundle must bring it back, with firstInit false.
        first.get().viewModel.state.update { it.copy(webAuthFlow = F6.K_2("https://bank.test/back")) }
        val saved = Bundle()
        first.saveInstanceState(saved)
        val restored = Robolectric.buildActivity(FinancialConnectionsSheetNativeActivity::class.java, first.intent).setup(saved).get()
        assertEquals(F6.K_2("https://bank.test/back"), restored.viewModel.state.value.webAuthFlow)
        assertFalse(restored.viewModel.state.value.firstInit)
        contentTree(restored).find("consent")
    }

    @Test
    fun withoutItsArgumentsTheSheetDoesNotStart() {
        val error = assertThrows(IllegalArgumentException::class.java) {
            // Without the launch extra, creation fails with the message of Kotlin's
            // requireNotNull.
            Robolectric.buildActivity(FinancialConnectionsSheetNativeActivity::class.java).create()
        }
        assertEquals("Required value was null.", error.message)
    }
}
