/*
 * Drives BankViewModel's bank-linking actions against a local ApiServer that is started before
 * each test and stopped after it. The setup creates a customer through the shared NetworkClient
 * and builds the view model on a BankRepository for that customer, with a lambda that records
 * every NavigationEvent. Each action is awaited inside runBlocking, and the test then reads the
 * view model's current state, so the assertions see each action's outcome in order. The post and
 * account helpers create institutions and accounts on the server, and completed wraps account ids
 * in a Financial Connections result like the one the sheet delivers.
 */
package dordevik.bank

import apiserver.ApiServer
import diagnostics.ErrorLogger
import kotlinx.coroutines.runBlocking
import navigation.NavigationEvent
import network.ApiRequest
import network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import repository.PaymentsRepository
import org.robolectric.RobolectricTestRunner
import payments.BankAccountSource
import payments.SavedPaymentSource
import sheet.FinancialConnectionsCanceled
import sheet.FinancialConnectionsCompleted
import sheet.FinancialConnectionsFailed
import sheet.FinancialConnectionsSession

@RunWith(RobolectricTestRunner::class)
class BankActionsTest {
    private lateinit var server: ApiServer
    private val client = NetworkClient(ErrorLogger(), "pk_test")
    private val events = ArrayList<NavigationEvent>()
    private lateinit var viewModel: BankViewModel

    @Before
    fun start() {
        server = ApiServer.start()
        val customer = client.execute(ApiRequest("POST", "customers", mapOf("email" to "jo@example.com"), "pk_test")).json().getString("id")
        viewModel = BankViewModel(BankRepository(PaymentsRepository(client), customer), BankConfig("pk_test"), { events += it })
    }

    @After
    fun stop() = server.stop()

    /**
     * Sends the fields as the body of a POST and returns the id of the object the server created.
     */
    private fun post(path: String, vararg fields: Pair<String, String>) = client.execute(ApiRequest("POST", path, mapOf(*fields), "pk_test")).json().getString("id")

    /**
     * Creates the institution first so the account can refer to its id, then returns the new
     * account's id.
     */
    private fun account(bank: String, last4: String) = post("accounts", "institution" to post("institutions", "name" to bank), "last4" to last4)

    private fun completed(vararg accounts: String) =
        FinancialConnectionsCompleted(FinancialConnectionsSession("fcsess_1", FinancialConnectionsSession.AccountList(accounts.map { FinancialConnectionsSession.Account(it) })))

    /**
     * Read again on every access, so each assertion sees the state left by the latest action.
     */
    private val state get() = viewModel.state.value

    private fun saved(index: Int) = SavedPaymentSource(state.savedPaymentMethods[index])

    @Test
    fun linkingTwoBanksThenSettingDefaultApplyingAndDeleting() = runBlocking {
        CreateLinkSessionAction(viewModel).invoke()
        val launch = state.dordeVikState as DordeVikLaunch
        // The client secret comes from the session the server just created, while the publishable
        // key is the one given in BankConfig.
        assertTrue(launch.configuration.clientSecret.startsWith("financial_connections_sessions_"))
        assertEquals("pk_test", launch.configuration.publishableKey)

        LoadBankAccountsAction(completed(account("First Bank", "6789")), viewModel).invoke()
        // Only the first account of each completed result is saved, so Unused never appears, and
        // the account added last becomes the selected one.
        LoadBankAccountsAction(completed(account("Second Bank", "1234"), account("Unused", "0000")), viewModel).invoke()
        assertEquals(DordeVikIdle, state.dordeVikState)
        assertEquals(listOf("First Bank" to "6789", "Second Bank" to "1234"), state.savedPaymentMethods.map { (it as BankAccountSource).bankName to it.last4 })
        assertEquals(state.savedPaymentMethods[1], state.selectedPaymentMethod())

        SetDefaultPaymentMethodAction(viewModel, saved(1)).invoke()
        assertEquals(listOf(false, true), state.savedPaymentMethods.map { it.isDefault })
        // Applying with true marks the method as default and selects it; applying with false only
        // selects it and leaves the defaults as they were.
        ApplyPaymentMethodAction(true, viewModel, saved(0)).invoke()
        assertEquals(listOf(true, false), state.savedPaymentMethods.map { it.isDefault })
        assertEquals(state.savedPaymentMethods[0], state.selectedPaymentMethod())
        ApplyPaymentMethodAction(false, viewModel, saved(1)).invoke()
        assertEquals(listOf(true, false), state.savedPaymentMethods.map { it.isDefault })
        assertEquals(state.savedPaymentMethods[1], state.selectedPaymentMethod())

        // The method about to be deleted is put into savedPaymentMethodState first, so the test
        // can check that deleting it clears that field.
        viewModel.mutableState.value = state.copy(savedPaymentMethodState = saved(0))
        DeletePaymentMethodAction(viewModel, saved(0)).invoke()
        assertEquals(listOf("Second Bank"), state.savedPaymentMethods.map { (it as BankAccountSource).bankName })
        assertEquals(null, state.savedPaymentMethodState)
        assertEquals(listOf(false), state.savedPaymentMethods.map { it.isDefault })

        // Canceling while a saved method remains sends no navigation. Once the last method is
        // deleted, canceling navigates to AddPaymentMethod for this customer.
        LoadBankAccountsAction(FinancialConnectionsCanceled, viewModel).invoke()
        assertEquals(emptyList<NavigationEvent>(), events)
        DeletePaymentMethodAction(viewModel, saved(0)).invoke()
        LoadBankAccountsAction(FinancialConnectionsCanceled, viewModel).invoke()
        assertEquals(listOf(NavigationEvent("AddPaymentMethod?customer=${viewModel.repository.customer}")), events)
    }

    @Test
    fun theLiteSheetsResultBecomesTheSessionsAccountsCanceledOrFailed() = runBlocking {
        val repository = viewModel.repository
        val session = repository.createLinkAccountSession().getOrThrow().id
        // Stores two account ids on the session, passed as one comma-separated field.
        post("financial_connections_sessions/$session", "accounts" to "accounts_1,accounts_2")
        assertEquals(FinancialConnectionsCompleted(FinancialConnectionsSession(session, FinancialConnectionsSession.AccountList(
            listOf(FinancialConnectionsSession.Account("accounts_1"), FinancialConnectionsSession.Account("accounts_2"))))), repository.connectionResult(u6.b_2(session)))
        // A null result maps to Canceled, and a result that carries an exception maps to Failed
        // with that same exception.
        assertEquals(FinancialConnectionsCanceled, repository.connectionResult(null))
        val refused = IllegalStateException("The session has no hosted page")
        assertEquals(FinancialConnectionsFailed(refused), repository.connectionResult(u6.b_2(null, refused)))
        // With the server down, the session lookup fails, and this shows up as a Failed result
        // rather than a thrown exception. The server is restarted so that the After method still
        // has a server to stop.
        server.stop()
        assertTrue(repository.connectionResult(u6.b_2(session)) is FinancialConnectionsFailed)
        server = ApiServer.start()
    }

    @Test
    fun failuresShowTheirErrorAndEndTheLinking() = runBlocking {
        CreateLinkSessionAction(viewModel).invoke()
        LoadBankAccountsAction(completed("accounts_99"), viewModel).invoke()
        // An unknown account id surfaces the server's error behind a prefix and still returns the
        // linking state to idle.
        assertEquals("Failed to create/load bank account: No such accounts: accounts_99", state.error)
        assertEquals(DordeVikIdle, state.dordeVikState)

        LoadBankAccountsAction(FinancialConnectionsFailed(IllegalStateException("bank refused")), viewModel).invoke()
        assertEquals("Failed to get Financial Connections result: bank refused", state.error)

        // An empty completed result ends the linking without saving anything.
        LoadBankAccountsAction(completed(), viewModel).invoke()
        assertEquals(DordeVikIdle, state.dordeVikState)
        assertEquals(emptyList<Any>(), state.savedPaymentMethods)

        // Without a publishable key the link session cannot be created, so the state stays idle
        // and an error is set.
        val noKey = BankViewModel(viewModel.repository, BankConfig(null), {})
        CreateLinkSessionAction(noKey).invoke()
        assertEquals(DordeVikIdle, noKey.state.value.dordeVikState)
        assertTrue(noKey.state.value.error!!.startsWith("Failed to create Link account session"))

        DeletePaymentMethodAction(viewModel, SavedPaymentSource(BankAccountSource("pm_gone", false, null, null))).invoke()
        assertEquals("Failed to delete payment method: No such payment_methods: pm_gone", state.error)
    }
}
