package app.dordevik.screens

import accounts.AccountPickerState
import accounts.AccountPickerViewModel
import accounts.AccountsSelectedJob
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.addresselement.ScaffoldContent
import app.dordevik.DordeVikViewModel
import app.dordevik.DordeVikViewModel.Companion.attempt
import app.dordevik.Institution
import app.dordevik.presentation.NativeSheetActions
import app.form.ContentLambda
import app.form.OtpController
import app.form.OtpElementColors
import app.form.OtpField
import app.form.b1_2
import app.form.d1_2
import app.form.l0_2
import app.form.v1_2
import app.intent.IntentFactory
import app.navigation.NavigationLambda
import app.navigation.SwitchSupplier
import app.payments.HashedValueArgs
import app.paymentsheet.CallbackDispatcher
import app.sheet.BoundActionFunction
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import diagnostics.ErrorLogger
import dordevik.ui.ItemListLambda
import dordevik.ui.ScreenContentLambda
import dordevik.ui.WebViewLambda
import execution.PaneState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import linking.LinkingViewModel
import manualentry.ManualEntryViewModel
import model.Bullet
import org.json.JSONObject
import pane.PaneViewModel
import payload.PayloadState
import panes.PaneBody
import panes.PaneFooter
import search.SearchViewModel

/**
 * The panes of the native bank-connection sheet, each in a column tagged with its pane's value, drawn with the pane
 * lambdas of dordevik/ui and ScaffoldContent's bullets, their buttons running the handlers of their view models.
 */
object PaneScreens {
    private object Items : D.d_2

    @Composable
    private fun sheet(): DordeVikViewModel = (LocalContext.current as FinancialConnectionsSheetNativeActivity).viewModel

    /** A handler of the first commit's (BoundActionFunction or CallbackDispatcher, by [dispatcher]) on [receiver]. */
    private fun action(receiver: Any, kind: Int, dispatcher: Boolean = false): () -> Any? =
        if (dispatcher) CallbackDispatcher(0, receiver, receiver.javaClass, "act", "act()V", 0, kind) as () -> Any?
        else BoundActionFunction(0, receiver, receiver.javaClass, "act", "act()V", 0, kind) as () -> Any?

    /** The pane's view model, kept in the sheet's store under the pane's name and [key]. */
    @Composable
    private inline fun <reified VM : ViewModel> model(pane: Pane, key: String?, noinline create: () -> VM): VM =
        ViewModelProvider(LocalContext.current as FinancialConnectionsSheetNativeActivity, viewModelFactory { initializer { create() } })["${pane.value}:$key", VM::class.java]

    /** The pane's content once the sheet's session has loaded, a spinner until then. */
    @Composable
    private fun Pane(pane: Pane, content: @Composable ColumnScope.(DordeVikViewModel, JSONObject) -> Unit) = Column(Modifier.testTag(pane.value)) {
        val sheet = sheet()
        val session = sheet.x.collectAsState().value.a as JSONObject?
        if (session == null) {
            LaunchedEffect(Unit) { sheet.loadSession(pane) }
            CircularProgressIndicator()
        } else {
            content(sheet, session)
        }
    }

    /** Hands a failure of the pane to the error pane once ([clear] forgets it), with what trying again runs. */
    @Composable
    private fun Failure(sheet: DordeVikViewModel, pane: Pane, error: Throwable?, clear: () -> Unit, retry: (() -> Unit)?) = LaunchedEffect(error) {
        if (error != null) {
            clear()
            sheet.fail(pane, error, retry)
        }
    }

    @Composable
    private fun Heading(text: String) = Text(text, Modifier.testTag("heading"))

    /** A field of the focusable kind (ScreenContentLambda 3), in a box tagged [tag]. */
    @Composable
    private fun Field(tag: String, label: String, value: MutableState<String>, last: Boolean) = Box(Modifier.testTag(tag)) {
        Text(label)
        @Suppress("UNCHECKED_CAST")
        ScreenContentLambda(remember { FocusRequester() }, !last, v1_2(value), remember { mutableStateOf<Any?>(false) } as S.Y_2<*>).invoke(currentComposer, 0)
    }

    /** Consent: the bullets of what connecting shares; agreeing records the consent on the session and goes to the banks. */
    @Composable
    fun Consent() = Pane(Pane.CONSENT) { sheet, session ->
        val consent = model(Pane.CONSENT, null) {
            PaneViewModel(sheet.navigator, Pane.INSTITUTION_PICKER) {
                withContext(Dispatchers.IO) {
                    sheet.repository.payments.call("POST", "financial_connections_sessions/${session.getString("id")}", mapOf("consent_acquired" to "true"))
                }
            }
        }
        val agree = remember { action(consent, 3) }
        consent.onError = { sheet.fail(Pane.CONSENT, it) { consent.payloadFlow.flow.value = PayloadState(null, false) } }
        val payload = consent.payloadFlow.flow.collectAsState().value
        val clicked = remember { mutableStateOf(false) }
        // Once the consent is recorded (or failed) after a click, the pane goes on (or to the error pane).
        LaunchedEffect(payload) {
            if (clicked.value && (payload.isReady || payload.error != null)) {
                clicked.value = false
                agree()
            }
        }
        val body = panes.PaneState(PaneBody("Connect your bank account", "Share your account details securely", listOf(
            Bullet(null, "<b>Secure</b>", "Your bank sign-in is never shared with this app."),
            Bullet(null, "<b>Private</b>", "Only the accounts you pick are connected."),
        )), PaneFooter("Agree and continue", "You can disconnect your accounts at any time.") { clicked.value = true; agree() })
        ScaffoldContent(body, { _: Any? -> }, null, true, remember { FocusRequester() }, remember { FocusRequester() })
            .invoke(this, currentComposer as runtime.UiComposer, 0)
    }

    /** The banks, searched as the query is typed (CallbackDispatcher 19); picking one goes to its sign-in. */
    @Composable
    fun InstitutionPicker(pane: Pane) = Pane(pane) { sheet, _ ->
        val search = model(pane, null) { SearchViewModel(sheet.repository.payments, "") }
        val run = remember { action(search, 19, dispatcher = true) }
        val state = search.state.collectAsState().value as PaneState
        val query = remember { mutableStateOf(state.input as String) }
        LaunchedEffect(query.value) {
            search.state.update { (it as PaneState).copy(input = query.value) }
            run()
        }
        Failure(sheet, pane, state.error, { search.state.update { (it as PaneState).copy(error = null) } }, null)
        Heading("Select your bank")
        Field("search", "Search", query, true)
        @Suppress("UNCHECKED_CAST")
        val found = state.value as List<Institution>?
        if (state.loading || found == null) {
            CircularProgressIndicator()
        } else {
            ScreenContentLambda(b1_2(found.map { d1_2(it.id, it.name) }), null, true, l0_2 { item ->
                sheet.selectedInstitution.value = found.first { it.id == item.id }
                sheet.navigateTo(Pane.PARTNER_AUTH, pane)
            }).invoke(currentComposer, 0)
        }
        TextButton({ sheet.navigateTo(Pane.MANUAL_ENTRY, pane) }, Modifier.testTag("manual_entry")) { Text("Enter bank details manually") }
    }

    /**
     * Sign-in at the chosen bank (the session's own for a repair): Continue records the bank on the session (CallbackDispatcher
     * 22) and opens its page; the page comes back with the session and its outcome as a hashed value (SwitchSupplier 25),
     * after which the accounts are picked (BoundActionFunction 25), or a cancel is shown (NavigationLambda 15).
     */
    @Composable
    fun PartnerAuth(pane: Pane, inModal: Boolean) = Pane(if (inModal) Pane.PARTNER_AUTH_DRAWER else pane) { sheet, session ->
        val institution = sheet.selectedInstitution.collectAsState().value
        if (institution == null) {
            LaunchedEffect(Unit) {
                sheet.attempt(pane) {
                    sheet.selectedInstitution.value = Institution.of(withContext(Dispatchers.IO) {
                        sheet.repository.payments.call("GET", "institutions/${session.optString("institution")}", emptyMap())
                    })
                }
            }
            return@Pane CircularProgressIndicator()
        }
        val id = session.getString("id")
        val linking = model(pane, institution.id) { LinkingViewModel(sheet.repository.payments, sheet.navigator, id, institution.id) }
        val link = remember(linking) { action(linking, 22, dispatcher = true) }
        val state = linking.state.collectAsState().value as PaneState
        // Once linked, the bank's page opens (ActionCollector 2 carries the view effect out).
        LaunchedEffect(state.value) {
            if (state.value != null) {
                linking.state.update { (it as PaneState).copy(value = null) }
                sheet.effect(F6.k_2(institution.url!!))
            }
        }
        Failure(sheet, pane, state.error, { linking.state.update { (it as PaneState).copy(error = null) } }) { link() }
        val returned = sheet.returned.collectAsState().value
        LaunchedEffect(returned) {
            if (returned == null) return@LaunchedEffect
            sheet.returned.value = null
            @Suppress("UNCHECKED_CAST")
            (SwitchSupplier(25, HashedValueArgs(returned.getQueryParameter("result").orEmpty())).invoke() as Result<Pair<String, String>>).fold({
                if (it == id to "success") action(linking, 25)() else sheet.n(NavigationLambda(15))
            }, { sheet.fail(pane, it, null) })
        }
        ScreenContentLambda(true, Z5.o_2(36f, 24f), null, institution.name, 0).invoke(currentComposer, 0)
        Heading(institution.name)
        AndroidView({ WebViewLambda("<p>You sign in on ${institution.name}'s own page, then come back here.</p>", false, 0, 0).invoke(it) as WebView },
            Modifier.testTag("prepane"))
        if (sheet.state.collectAsState().value.webAuthFlow is F6.K_2) Text("Signing in at your bank was canceled.", Modifier.testTag("canceled"))
        TextButton({
            sheet.n(NavigationLambda(13))
            link()
        }, Modifier.testTag("continue"), institution.url != null && !state.loading) { Text("Continue") }
        TextButton({ action(linking, 26)() }, Modifier.testTag("manual_entry")) { Text("Enter bank details manually") }
    }

    /** The accounts at the bank: picked ones (or all) are connected to the session (BoundActionFunction 19, 22), then success (20). */
    @Composable
    fun AccountPicker() = Pane(Pane.ACCOUNT_PICKER) { sheet, session ->
        val bank = sheet.selectedInstitution.collectAsState().value?.id
        val picker = model(Pane.ACCOUNT_PICKER, bank) { AccountPickerViewModel(sheet.repository.payments, sheet.navigator, session.getString("id"), ErrorLogger()) }
        val state = picker.stateFlow.flow.collectAsState().value as AccountPickerState
        val accounts = state.payload.get()
        LaunchedEffect(picker) { if (accounts == null) picker.viewModelScope.launch(block = AccountsSelectedJob(picker, null)) }
        Failure(sheet, Pane.ACCOUNT_PICKER, state.error, { picker.setState { it.copy(error = null) } }) { if ((picker.state.value as AccountPickerState).payload.get() != null) action(picker, 19)() }
        LaunchedEffect(state.submitted) {
            if (state.submitted != null) {
                sheet.connected = accounts.orEmpty().filter { it.id in state.selection }
                picker.setState { it.copy(submitted = null) }
                action(picker, 20)()
            }
        }
        Heading("Select the accounts to connect")
        if (accounts == null) {
            CircularProgressIndicator()
        } else {
            ScreenContentLambda(b1_2(accounts.map { d1_2(it.id, "${it.name} ····${it.last4}") }), state.selection, !state.submitting, l0_2 { item ->
                picker.setState { it.copy(selection = if (item.id in it.selection) it.selection - item.id else it.selection + item.id) }
            }).invoke(currentComposer, 0)
        }
        TextButton({ action(picker, 19)() }, Modifier.testTag("link_accounts"), state.selection.isNotEmpty() && !state.submitting) { Text("Connect accounts") }
        TextButton({ action(picker, 22)() }, Modifier.testTag("link_all"), accounts != null && !state.submitting) { Text("Connect all accounts") }
        TextButton({ action(picker, 21)() }, Modifier.testTag("manual_entry")) { Text("Enter bank details manually") }
    }

    /** The accounts connected (ItemListLambda 1); Done finishes the sheet with the session and them (NavigationLambda 14). */
    @Composable
    fun Connected(pane: Pane) = Pane(pane) { sheet, session ->
        Heading(if (sheet.connected.size == 1) "Your account was connected" else "Your accounts were connected")
        for (index in sheet.connected.indices) ItemListLambda(1, null, sheet.connected).invoke(Items, index, currentComposer, 0)
        TextButton({ sheet.complete(session) }, Modifier.testTag("done")) { Text("Done") }
    }

    /** A bank account typed in (CallbackDispatcher 25; 26 fills a test account in test mode), connected to the session. */
    @Composable
    fun ManualEntry() = Pane(Pane.MANUAL_ENTRY) { sheet, session ->
        val entry = model(Pane.MANUAL_ENTRY, null) { ManualEntryViewModel(sheet.repository.payments, session.getString("id")) }
        val state = entry.state.collectAsState().value as PaneState
        val inputs = listOf(entry.routingNumber, entry.accountNumber, entry.accountNumberConfirm)
        val fields = inputs.map { remember { mutableStateOf(it.value.orEmpty()) } }
        // A check the entry fails shows under it; a failed call goes to the error pane.
        Failure(sheet, Pane.MANUAL_ENTRY, state.error.takeUnless { it is IllegalArgumentException }, { entry.state.update { (it as PaneState).copy(error = null) } },
            null)
        LaunchedEffect(state.value) {
            val id = state.value as String? ?: return@LaunchedEffect
            sheet.connected = listOf(K6.a_2(id, "Bank account", entry.accountNumber.value.orEmpty().takeLast(4)))
            entry.state.update { (it as PaneState).copy(value = null) }
            sheet.navigateTo(Pane.MANUAL_ENTRY_SUCCESS, Pane.MANUAL_ENTRY)
        }
        Heading("Enter your bank details")
        Field("routing", "Routing number", fields[0], false)
        Field("account", "Account number", fields[1], false)
        Field("confirm", "Confirm account number", fields[2], true)
        (state.error as? IllegalArgumentException)?.let { Text(it.message.orEmpty(), Modifier.testTag("entry_error")) }
        if (state.loading) CircularProgressIndicator()
        TextButton({
            inputs.forEachIndexed { i, input -> input.value = fields[i].value }
            action(entry, 25, dispatcher = true)()
        }, Modifier.testTag("submit"), !state.loading) { Text("Connect account") }
        if (sheet.state.collectAsState().value.testMode) {
            TextButton({ action(entry, 26, dispatcher = true)() }, Modifier.testTag("test_account")) { Text("Use a test account") }
        }
    }

    @Composable
    fun Screen(pane: Pane) = Column(Modifier.testTag(pane.value)) { Heading(pane.value) }

    /** The failure of a pane: its message, code, status and request id; trying again goes back to the pane and runs it again. */
    @Composable
    fun Error() = Column(Modifier.testTag(Pane.ERROR.value)) {
        val sheet = sheet()
        val error = sheet.failure.collectAsState().value
        Heading("Something went wrong")
        Text(error?.message.orEmpty(), Modifier.testTag("error"))
        error?.j?.code?.let { Text("Code: $it", Modifier.testTag("error_code")) }
        if (error != null && error.l_2 != 0) Text("Status: ${error.l_2}", Modifier.testTag("error_status"))
        error?.k?.let { Text("Request: $it", Modifier.testTag("error_request")) }
        TextButton({ sheet.retry() }, Modifier.testTag("retry")) { Text("Try again") }
    }
}
