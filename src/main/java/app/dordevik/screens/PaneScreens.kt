/*
 * Draws each pane of the bank-connection sheet through the private Pane wrapper. Pane takes the
 * sheet view model from the hosting activity and shows a spinner until the session JSON has
 * loaded. It also adds a close button on every pane except the exit and unexpected-error panes.
 * Each pane keeps its view model in the activity's store, keyed by the pane value and a key, so
 * the view model outlives recomposition. Buttons call the handlers built by action, and
 * LaunchedEffect blocks watch what the view models publish, mostly clearing each consumed value
 * before moving on, so a result is acted on once.
 */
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
import app.form.Section
import app.form.SectionItem
import app.form.SectionListener
import app.form.FieldText
import app.intent.IntentFactory
import app.navigation.NavigationLambda
import app.navigation.SwitchSupplier
import app.payments.HashedValueArgs
import app.paymentsheet.BillingAddressConfig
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
import analytics.Analytics
import expandable.ExpandableState
import expandable.ExpandableViewModel
import L5.FormEvent
import notice.NoticeViewModel
import picker.PickerViewModel
import refresh.RefreshViewModel
import start.StartViewModel
import ui.EmptyModifier

/**
 * The panes of the native bank-connection sheet, each in a column tagged with its pane's value, drawn with the pane
 * lambdas of dordevik/ui and ScaffoldContent's bullets, their buttons running the handlers of their view models.
 */
object PaneScreens {
    /**
     * Declares no members of its own. One shared instance is the receiver of every list-row
     * invocation below.
     */
    private object Items : D.d_2

    /**
     * This only works when the composition's context is the
     * FinancialConnectionsSheetNativeActivity itself. Any other context makes the cast throw
     * ClassCastException.
     */
    @Composable
    private fun sheet(): DordeVikViewModel = (LocalContext.current as FinancialConnectionsSheetNativeActivity).viewModel

    /** A bound handler (BoundActionFunction or CallbackDispatcher, by [dispatcher]) on [receiver]. */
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
        // Every pane and its content share this one sheet view model.
        val sheet = sheet()
        // Everything below branches on whether this is null, so a pane's content only runs with a
        // loaded session.
        val session = sheet.sessionState.collectAsState().value.a as JSONObject?
        if (pane != Pane.EXIT && pane != Pane.UNEXPECTED_ERROR) {
            // navigateTo gets EXIT with this pane as its second argument. Because the exit pane
            // has no close button, the exit pane never leads to itself.
            TextButton({ sheet.navigateTo(Pane.EXIT, pane) }, Modifier.testTag("close")) { Text("Close") }
        }
        // Until the session arrives, a spinner is shown and loading is started.
        if (session == null) {
            // The effect is keyed on Unit, so loading starts once each time this branch enters
            // composition, not on every recomposition while the spinner shows.
            LaunchedEffect(Unit) { sheet.loadSession(pane) }
            CircularProgressIndicator()
        } else {
            // The content runs in the Column's scope, so whatever a pane draws stacks under the
            // close button.
            content(sheet, session)
        }
    }

    /** Hands a failure of the pane to the error pane once ([clear] forgets it), with what trying again runs. */
    @Composable
    private fun Failure(sheet: DordeVikViewModel, pane: Pane, error: Throwable?, clear: () -> Unit, retry: (() -> Unit)?) = LaunchedEffect(error) {
        // The effect restarts whenever the error changes, including when clear sets it back to
        // null; this check skips that case.
        if (error != null) {
            // The pane's state is cleared before the error is handed on. That way, coming back to
            // this pane later does not report the same failure a second time.
            clear()
            // retry is passed through untouched. Panes pass null when trying again has nothing of
            // theirs to rerun.
            sheet.fail(pane, error, retry)
        }
    }

    /**
     * Every pane's title uses the same heading tag, so tests find it the same way on each pane.
     */
    @Composable
    private fun Heading(text: String) = Text(text, Modifier.testTag("heading"))

    /** A field of the focusable kind (ScreenContentLambda 3), in a box tagged [tag]. */
    @Composable
    private fun Field(tag: String, label: String, value: MutableState<String>, last: Boolean) = Box(Modifier.testTag(tag)) {
        Text(label)
        // The FocusRequester and the boolean state are remembered, so recomposition reuses them.
        // The second argument is !last, which is true for every field except the final one of a
        // form.
        @Suppress("UNCHECKED_CAST")
        ScreenContentLambda(remember { FocusRequester() }, !last, FieldText(value), remember { mutableStateOf<Any?>(false) } as S.Y_2<*>).invoke(currentComposer, 0)
    }

    /** Consent: the bullets of what connecting shares; agreeing records the consent on the session and goes to the banks. */
    @Composable
    fun Consent() = Pane(Pane.CONSENT) { sheet, session ->
        val consent = model(Pane.CONSENT, null) {
            PaneViewModel(sheet.navigator, Pane.INSTITUTION_PICKER) {
                // The POST runs on the IO dispatcher, which keeps the network call off the main
                // thread.
                withContext(Dispatchers.IO) {
                    // The session id comes from the loaded session JSON, and getString throws
                    // JSONException when the id is missing. consent_acquired is sent as the string
                    // true.
                    sheet.repository.payments.call("POST", "financial_connections_sessions/${session.getString("id")}", mapOf("consent_acquired" to "true"))
                }
            }
        }
        // This is built once while the pane stays composed. The footer button and the effect below
        // share the same handler.
        val agree = remember { action(consent, 3) }
        // This lambda is reassigned on every recomposition. It fails the consent pane, and its
        // retry resets the payload to a fresh PayloadState(null, false).
        consent.onError = { sheet.fail(Pane.CONSENT, it) { consent.payloadFlow.flow.value = PayloadState(null, false) } }
        // The effect below reruns each time this payload changes.
        val payload = consent.payloadFlow.flow.collectAsState().value
        // This records that agree was pressed, so a payload change that no click caused does not
        // move the pane on.
        val clicked = remember { mutableStateOf(false) }
        // Once the consent is recorded (or failed) after a click, the pane goes on (or to the error pane).
        LaunchedEffect(payload) {
            if (clicked.value && (payload.isReady || payload.error != null)) {
                // The flag is cleared before agree is called a second time. So each click yields
                // at most one follow-up call, even if the payload changes again.
                clicked.value = false
                // This second call comes after the one made by the click itself.
                agree()
            }
        }
        // The footer's action sets clicked before calling agree, so the effect above is armed
        // before the payload can change.
        val body = panes.PaneState(PaneBody("Connect your bank account", "Share your account details securely", listOf(
            Bullet(null, "<b>Secure</b>", "Your bank sign-in is never shared with this app."),
            Bullet(null, "<b>Private</b>", "Only the accounts you pick are connected."),
        )), PaneFooter("Agree and continue", "You can disconnect your accounts at any time.") { clicked.value = true; agree() })
        // ScaffoldContent is invoked directly in this column's scope with the composer cast to
        // runtime.UiComposer. If the current composer is of another type, the cast throws.
        ScaffoldContent(body, { _: Any? -> }, null, true, remember { FocusRequester() }, remember { FocusRequester() })
            .invoke(this, currentComposer as runtime.UiComposer, 0)
        // This goes to DATA_ACCESS with CONSENT as the second argument. The OK button on that pane
        // then navigates back.
        TextButton({ sheet.navigateTo(Pane.DATA_ACCESS, Pane.CONSENT) }, Modifier.testTag("data_access")) { Text("What data is shared") }
    }

    /**
     * The banks, searched as the query is typed (CallbackDispatcher 19), of the countries the manifest allows (SwitchSupplier
     * 27) if it names any; picking one goes to its sign-in.
     */
    @Composable
    fun InstitutionPicker(pane: Pane) = Pane(pane) { sheet, session ->
        val search = model(pane, null) { SearchViewModel(sheet.repository.payments, "") }
        // The handler is built once. Each call starts a search on the same search view model.
        val run = remember { action(search, 19, dispatcher = true) }
        val state = search.state.collectAsState().value as PaneState
        // The query is seeded from the view model's stored input on first composition only; later
        // typing lives here. The stored input must already be a String, because a null input makes
        // the cast throw.
        val query = remember { mutableStateOf(state.input as String) }
        // The effect is keyed on the text, so each change of the query starts a search, and so
        // does the first composition. A change cancels the previous effect's coroutine.
        LaunchedEffect(query.value) {
            // The input is stored before the search starts, so the search runs only after the
            // state holds the latest text.
            search.state.update { (it as PaneState).copy(input = query.value) }
            run()
        }
        // Search failures go to the error pane without a retry action.
        Failure(sheet, pane, state.error, { search.state.update { (it as PaneState).copy(error = null) } }, null)
        Heading("Select your bank")
        Field("search", "Search", query, true)
        // The manifest's countries string is split on commas, and empty pieces are dropped. For
        // example, "US,CA" gives [US, CA]. With no manifest, or no countries, the result is an
        // empty list.
        val countries = session.optJSONObject("manifest")?.optString("countries").orEmpty().split(",").filter { it.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val allowed = SwitchSupplier(27, BillingAddressConfig(countries)).invoke() as Set<String>
        // A null value means there are no results yet. With an empty allowed set, every bank
        // passes. Otherwise the bank's country is uppercased before the check, so us is kept when
        // the set holds US. A bank with no country never matches.
        @Suppress("UNCHECKED_CAST")
        val found = (state.value as List<Institution>?)?.filter { allowed.isEmpty() || it.country?.uppercase() in allowed }
        // The spinner shows while loading or before any result. An empty result after a search
        // shows an empty section instead.
        if (state.loading || found == null) {
            CircularProgressIndicator()
        } else {
            // Each row carries the bank's id, and the listener finds the picked bank in found by
            // that id. first throws NoSuchElementException when no bank in found has the id.
            ScreenContentLambda(Section(found.map { SectionItem(it.id, it.name) }), null, true, SectionListener { item ->
                sheet.selectedInstitution.value = found.first { it.id == item.id }
                // The bank is stored on the sheet before navigating, because PartnerAuth reads
                // selectedInstitution to decide what to show.
                sheet.navigateTo(Pane.PARTNER_AUTH, pane)
            }).invoke(currentComposer, 0)
        }
        // This button is drawn unconditionally, so manual entry can be reached even while a search
        // is running.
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
        // With no bank stored, the session's institution field names the bank to fetch. Storing
        // the fetched bank recomposes the pane past this branch. Only the wrapper uses the drawer
        // pane; navigation, failures and the view model key below use the pane that was passed in.
        if (institution == null) {
            // The effect is keyed on Unit, so the fetch runs once while this branch stays
            // composed.
            LaunchedEffect(Unit) {
                sheet.attempt(pane) {
                    // Institution.of turns the JSON fetched on the IO dispatcher into the stored
                    // bank.
                    sheet.selectedInstitution.value = Institution.of(withContext(Dispatchers.IO) {
                        sheet.repository.payments.call("GET", "institutions/${session.optString("institution")}", emptyMap())
                    })
                }
            }
            // This returns from the content lambda, so nothing below runs until a bank is known.
            return@Pane CircularProgressIndicator()
        }
        // getString throws JSONException if the session has no id.
        val id = session.getString("id")
        // The view model is keyed by the bank's id, so choosing another bank gets a fresh
        // LinkingViewModel instead of the previous bank's state.
        val linking = model(pane, institution.id) { LinkingViewModel(sheet.repository.payments, sheet.navigator, id, institution.id) }
        // remember(linking) rebuilds the handler whenever the view model changes along with the
        // bank.
        val link = remember(linking) { action(linking, 22, dispatcher = true) }
        val state = linking.state.collectAsState().value as PaneState
        // Once linked, the bank's page opens (ActionCollector 2 carries the view effect out).
        LaunchedEffect(state.value) {
            // A non-null value means linking succeeded.
            if (state.value != null) {
                // The value is cleared before the page opens, so the effect cannot open the page
                // twice for one link.
                linking.state.update { (it as PaneState).copy(value = null) }
                // url!! throws when the bank has no url. Continue, which starts linking, is only
                // enabled when url is non-null.
                sheet.effect(F6.OpenUrl(institution.url!!))
            }
        }
        // A retry reruns link, the same call the Continue button makes.
        Failure(sheet, pane, state.error, { linking.state.update { (it as PaneState).copy(error = null) } }) { link() }
        // This holds the return from the bank's page, or null while none is pending.
        val returned = sheet.returned.collectAsState().value
        LaunchedEffect(returned) {
            // Null means nothing has returned yet. The effect also reruns when this code sets the
            // value back to null.
            if (returned == null) return@LaunchedEffect
            // The return is consumed before it is parsed, so each return is handled once.
            sheet.returned.value = null
            // The result query parameter is read, and a missing one becomes empty text. The parsed
            // Result holds a session id and an outcome, and a parse failure goes to the error pane
            // with no retry.
            @Suppress("UNCHECKED_CAST")
            (SwitchSupplier(25, HashedValueArgs(returned.getQueryParameter("result").orEmpty())).invoke() as Result<Pair<String, String>>).fold({
                // Only the exact pair of this session's id and success picks accounts. For
                // example, with id s1, (s1, success) runs the picker handler, while (s1, canceled)
                // or (s2, success) dispatch the cancel state.
                if (it == id to "success") action(linking, 25)() else sheet.updateState(NavigationLambda(15))
            }, { sheet.fail(pane, it, null) })
        }
        ScreenContentLambda(true, Z5.o_2(36f, 24f), null, institution.name, 0).invoke(currentComposer, 0)
        // The bank's name doubles as this pane's heading.
        Heading(institution.name)
        // The explanatory HTML is shown in a WebView built by WebViewLambda. AndroidView runs this
        // factory once, when the view is created.
        AndroidView({ WebViewLambda("<p>You sign in on ${institution.name}'s own page, then come back here.</p>", false, 0, 0).invoke(it) as WebView },
            Modifier.testTag("prepane"))
        if (sheet.state.collectAsState().value.webAuthFlow is F6.K_2) Text("Signing in at your bank was canceled.", Modifier.testTag("canceled"))
        // The sheet's state is updated first, then linking starts. The button is enabled only when
        // the bank has a url and no linking is running, which also stops a second tap from
        // starting another link.
        TextButton({
            sheet.updateState(NavigationLambda(13))
            link()
        }, Modifier.testTag("continue"), institution.url != null && !state.loading) { Text("Continue") }
        // The handler is built on each click, but it acts on the same linking view model.
        TextButton({ action(linking, 26)() }, Modifier.testTag("manual_entry")) { Text("Enter bank details manually") }
    }

    /** The accounts at the bank: picked ones (or all) are connected to the session (BoundActionFunction 19, 22), then success (20). */
    @Composable
    fun AccountPicker() = Pane(Pane.ACCOUNT_PICKER) { sheet, session ->
        val bank = sheet.selectedInstitution.collectAsState().value?.id
        // The view model is keyed by the pane value and the bank id. A null id goes into the key
        // as the text null, so a different bank gets its own picker.
        val picker = model(Pane.ACCOUNT_PICKER, bank) { AccountPickerViewModel(sheet.repository.payments, sheet.navigator, session.getString("id"), ErrorLogger()) }
        // The state is cast to AccountPickerState, so a state of another type throws here.
        val state = picker.stateFlow.flow.collectAsState().value as AccountPickerState
        // accounts stays null until the load finishes.
        val accounts = state.payload.get()
        // The effect is keyed on the view model, and nothing is started when accounts are already
        // loaded. The job runs in the picker's viewModelScope, so it outlives this composition and
        // ends when the view model is cleared.
        LaunchedEffect(picker) { if (accounts == null) picker.viewModelScope.launch(block = AccountsSelectedJob(picker, null)) }
        // The retry resubmits only if accounts were loaded. It reads the view model's state at
        // retry time rather than the state captured in this composition.
        Failure(sheet, Pane.ACCOUNT_PICKER, state.error, { picker.setState { it.copy(error = null) } }) { if ((picker.state.value as AccountPickerState).payload.get() != null) action(picker, 19)() }
        LaunchedEffect(state.submitted) {
            // A non-null submitted marks a finished submission.
            if (state.submitted != null) {
                // The selection is resolved against the loaded accounts. For example, accounts a,
                // b and c with selection {a, c} give connected [a, c]. Ids that are not in the
                // list are dropped.
                sheet.connected = accounts.orEmpty().filter { it.id in state.selection }
                // submitted is cleared before moving on, so one submission fires this effect only
                // once.
                picker.setState { it.copy(submitted = null) }
                // This runs after sheet.connected has been set, so the next pane sees the chosen
                // accounts.
                action(picker, 20)()
            }
        }
        // The heading is drawn whether or not accounts are loaded.
        Heading("Select the accounts to connect")
        // Until the load finishes, only a spinner stands in for the list.
        if (accounts == null) {
            CircularProgressIndicator()
        } else {
            // Rows are disabled while a submission runs. Tapping a row toggles its id: with {a},
            // tapping a gives {} and tapping b gives {a, b}.
            ScreenContentLambda(Section(accounts.map { SectionItem(it.id, "${it.name} ····${it.last4}") }), state.selection, !state.submitting, SectionListener { item ->
                picker.setState { it.copy(selection = if (item.id in it.selection) it.selection - item.id else it.selection + item.id) }
            }).invoke(currentComposer, 0)
        }
        // This is enabled only with at least one account selected and no submission running.
        TextButton({ action(picker, 19)() }, Modifier.testTag("link_accounts"), state.selection.isNotEmpty() && !state.submitting) { Text("Connect accounts") }
        // This needs the accounts loaded, but not a selection.
        TextButton({ action(picker, 22)() }, Modifier.testTag("link_all"), accounts != null && !state.submitting) { Text("Connect all accounts") }
        // Manual entry stays reachable even before accounts load.
        TextButton({ action(picker, 21)() }, Modifier.testTag("manual_entry")) { Text("Enter bank details manually") }
    }

    /** The accounts connected (ItemListLambda 1); Done finishes the sheet with the session and them (NavigationLambda 14). */
    @Composable
    fun Connected(pane: Pane) = Pane(pane) { sheet, session ->
        Heading(if (sheet.connected.size == 1) "Your account was connected" else "Your accounts were connected")
        // Change goes back to where they were picked.
        ScreenContentLambda(true, { NativeSheetActions.goBack(sheet, null, null, 1) }, sheet.selectedInstitution.collectAsState().value?.name ?: "Your bank",
            "${sheet.connected.size} connected", 2).invoke(currentComposer, 0)
        // Each connected account gets one ItemListLambda call with the whole list and the row's
        // index, using Items as the receiver. An empty list draws no rows.
        for (index in sheet.connected.indices) ItemListLambda(1, null, sheet.connected).invoke(Items, index, currentComposer, 0)
        // Done hands the loaded session to complete.
        TextButton({ sheet.complete(session) }, Modifier.testTag("done")) { Text("Done") }
    }

    /** A bank account typed in (CallbackDispatcher 25; 26 fills a test account in test mode), connected to the session. */
    @Composable
    fun ManualEntry() = Pane(Pane.MANUAL_ENTRY) { sheet, session ->
        val entry = model(Pane.MANUAL_ENTRY, null) { ManualEntryViewModel(sheet.repository.payments, session.getString("id")) }
        // The error and value below come from this state.
        val state = entry.state.collectAsState().value as PaneState
        // The order matters: the three inputs are matched by index with the fields below, as
        // routing, account and confirm.
        val inputs = listOf(entry.routingNumber, entry.accountNumber, entry.accountNumberConfirm)
        // Calling remember inside map is stable because the list always has three items, so each
        // field keeps its own state. Each field starts from the view model's value, or empty text.
        val fields = inputs.map { remember { mutableStateOf(it.value.orEmpty()) } }
        // A check the entry fails shows under it; a failed call goes to the error pane.
        Failure(sheet, Pane.MANUAL_ENTRY, state.error.takeUnless { it is IllegalArgumentException }, { entry.state.update { (it as PaneState).copy(error = null) } },
            null)
        // The effect reruns whenever the state's value changes.
        LaunchedEffect(state.value) {
            // A non-null value is used as the connected account's id, and a value that is not a
            // String makes the cast throw.
            val id = state.value as String? ?: return@LaunchedEffect
            // The last four characters come from the entered account number: 1234567890 gives
            // 7890, and a shorter number is kept whole.
            sheet.connected = listOf(K6.ConnectedAccount(id, "Bank account", entry.accountNumber.value.orEmpty().takeLast(4)))
            // The value is cleared before navigating, so one entry leads to the success pane only
            // once.
            entry.state.update { (it as PaneState).copy(value = null) }
            // The success pane goes back through the entry pane as its second argument.
            sheet.navigateTo(Pane.MANUAL_ENTRY_SUCCESS, Pane.MANUAL_ENTRY)
        }
        // The heading sits above the three fields.
        Heading("Enter your bank details")
        // The routing and account fields are not last in the form.
        Field("routing", "Routing number", fields[0], false)
        Field("account", "Account number", fields[1], false)
        // Confirm is the form's last field.
        Field("confirm", "Confirm account number", fields[2], true)
        (state.error as? IllegalArgumentException)?.let { Text(it.message.orEmpty(), Modifier.testTag("entry_error")) }
        // The spinner shows alongside the form while loading, and submit is disabled meanwhile.
        if (state.loading) CircularProgressIndicator()
        TextButton({
            // What was typed is copied into the view model's inputs before submitting, so the
            // handler runs after those inputs hold it.
            inputs.forEachIndexed { i, input -> input.value = fields[i].value }
            // Submit builds its handler on each click.
            action(entry, 25, dispatcher = true)()
        }, Modifier.testTag("submit"), !state.loading) { Text("Connect account") }
        // The test-account button exists only in test mode.
        if (sheet.state.collectAsState().value.testMode) {
            // Its handler acts on the same entry view model.
            TextButton({ action(entry, 26, dispatcher = true)() }, Modifier.testTag("test_account")) { Text("Use a test account") }
        }
    }

    /** Leaving the flow: yes (BoundActionFunction 4) closes the sheet, no (5) goes back to the pane it was opened from. */
    @Composable
    fun Exit() = Pane(Pane.EXIT) { sheet, _ ->
        val exit = model(Pane.EXIT, null) { PaneViewModel(sheet.navigator, Pane.EXIT) {} }
        // There is no close button here, because Pane leaves it out for EXIT.
        Heading("Do you want to leave?")
        Text("No account is connected until you finish.")
        // The view model's handler runs first, then the sheet closes with a null argument.
        TextButton({ action(exit, 4)(); sheet.close(null) }, Modifier.testTag("leave")) { Text("Yes, leave") }
        // The handler runs, then goBack leaves the exit pane for the one before it.
        TextButton({ action(exit, 5)(); NativeSheetActions.goBack(sheet, null, null, 1) }, Modifier.testTag("stay")) { Text("No, stay") }
    }

    /** A failure that is no call's: starting again (CallbackDispatcher 6) leads to consent, or the sheet closes with it. */
    @Composable
    fun UnexpectedError() = Pane(Pane.UNEXPECTED_ERROR) { sheet, _ ->
        val start = model(Pane.UNEXPECTED_ERROR, null) { StartViewModel(sheet.navigator) }
        // This is the sheet-wide failure, which may be null.
        val error = sheet.failure.collectAsState().value
        Heading("Something unexpected happened")
        // An absent failure or message shows empty text.
        Text(error?.message.orEmpty(), Modifier.testTag("error"))
        // Starting again uses this pane's StartViewModel.
        TextButton({ action(start, 6, dispatcher = true)() }, Modifier.testTag("start_again")) { Text("Start again") }
        // close receives the failure, or null when there is none.
        TextButton({ sheet.close(error) }, Modifier.testTag("leave")) { Text("Close") }
    }

    /** The session's notice: acknowledging it (BoundActionFunction 23) marks it seen at the API, then dismisses it (24). */
    @Composable
    fun Notice() = Pane(Pane.NOTICE) { sheet, session ->
        val id = session.optString("notice")
        // The view model is keyed by the notice id. Its callback goes back from this pane.
        val notice = model(Pane.NOTICE, id) { NoticeViewModel(sheet.repository.payments, id) { NativeSheetActions.goBack(sheet, null, null, 1) } }
        // The notice text is fetched apart from the view model and stays null until the fetch
        // returns, which keeps Got it disabled.
        val shown = remember { mutableStateOf<JSONObject?>(null) }
        // The fetch reruns whenever the id changes, on the IO dispatcher.
        LaunchedEffect(id) { sheet.attempt(Pane.NOTICE) { shown.value = withContext(Dispatchers.IO) { sheet.repository.payments.call("GET", "notices/$id", emptyMap()) } } }
        // A retry acknowledges the notice again.
        Failure(sheet, Pane.NOTICE, notice.error.collectAsState().value, { notice.error.value = null }) { action(notice, 23)() }
        // A non-null value means the acknowledgement went through.
        val acknowledged = notice.notice.collectAsState().value
        LaunchedEffect(acknowledged) {
            if (acknowledged != null) {
                // The value is cleared before the dismiss handler runs, so one acknowledgement
                // dismisses once.
                notice.notice.value = null
                action(notice, 24)()
            }
        }
        // The heading and body stay empty until the notice loads.
        Heading(shown.value?.optString("title").orEmpty())
        Text(shown.value?.optString("body").orEmpty(), Modifier.testTag("body"))
        TextButton({ action(notice, 23)() }, Modifier.testTag("acknowledge"), shown.value != null) { Text("Got it") }
    }

    /**
     * The data the app can access, its details shown and hidden (CallbackDispatcher 15, 16) as entries (ItemListLambda 0),
     * whose link to the session's privacy policy opens in the browser.
     */
    @Composable
    fun DataAccess() = Pane(Pane.DATA_ACCESS) { sheet, session ->
        val context = LocalContext.current
        // The view model is keyed by the pane alone.
        val expandable = model(Pane.DATA_ACCESS, null) { ExpandableViewModel(Analytics()) }
        // expanded decides both which entries show and the details button's label.
        val expanded = (expandable.state.collectAsState().value as ExpandableState).expanded
        // With no manifest or no url, this is empty text, and the entry without a link is used.
        val policy = session.optJSONObject("manifest")?.optString("privacy_url").orEmpty()
        Heading("Data this app can access")
        if (expanded) {
            // The privacy entry puts the url in as a markdown link target, and it is only used
            // when the url is non-empty.
            val entries = listOf(z6.h0_2(z6.j2_2(z6.U_2("Account details", null))), z6.h0_2(z6.j2_2(z6.U_2("Balances", null))),
                z6.k0_2(if (policy.isNotEmpty()) "**Privacy**: read the [privacy policy]($policy)." else "**Privacy**: your data only connects your accounts."))
            // Entries are drawn only while expanded.
            for (index in entries.indices) {
                // The row's link callback casts its argument to String and opens it through
                // UriIntentLauncher with the current context.
                ItemListLambda(0, { UriIntentLauncher(context, IntentFactory()).openUri(it as String) }, entries).invoke(Items, index, currentComposer, 0)
            }
        }
        // The same button both shows and hides the details.
        TextButton({ action(expandable, 15, dispatcher = true)() }, Modifier.testTag("details")) { Text(if (expanded) "Hide details" else "Show details") }
        TextButton({
            // The handler runs before going back.
            action(expandable, 16, dispatcher = true)()
            NativeSheetActions.goBack(sheet, null, null, 1)
        }, Modifier.testTag("ok")) { Text("OK") }
    }

    /** An account that needs its bank's sign-in again: updating lets its data refresh (CallbackDispatcher 20) and repairs the sign-in. */
    @Composable
    fun AccountUpdateRequired() = Pane(Pane.ACCOUNT_UPDATE_REQUIRED) { sheet, session ->
        val account = session.optString("accounts").substringBefore(",")
        // The account is the first id in the session's comma-separated accounts: a1,a2 gives a1,
        // and a single id is used whole. The view model is keyed by that id.
        val refresh = model(Pane.ACCOUNT_UPDATE_REQUIRED, account) { RefreshViewModel(sheet.repository.payments, account) }
        val updated = refresh.account.collectAsState().value
        // Failures go to the error pane without a retry.
        Failure(sheet, Pane.ACCOUNT_UPDATE_REQUIRED, refresh.error.collectAsState().value, { refresh.error.value = null }, null)
        LaunchedEffect(updated) {
            // Null means nothing has been updated yet.
            if (updated == null) return@LaunchedEffect
            // The value is cleared before navigating, so one update is handled once.
            refresh.account.value = null
            // Only the exact string true in balance_refresh goes to the repair pane. Any other
            // value, or a missing field, goes back instead.
            if (updated.optString("balance_refresh") == "true") sheet.navigateTo(Pane.BANK_AUTH_REPAIR, Pane.ACCOUNT_UPDATE_REQUIRED)
            else NativeSheetActions.goBack(sheet, null, null, 1)
        }
        Heading("Your account needs to be updated")
        Text("Sign in at your bank again to keep its data up to date.")
        // Update and Not now each build their handler on click.
        TextButton({ action(refresh, 20, dispatcher = true)() }, Modifier.testTag("update")) { Text("Update") }
        TextButton({ action(refresh, 21, dispatcher = true)() }, Modifier.testTag("not_now")) { Text("Not now") }
    }

    /** The connected account made the session's payment account, then success; back here, Continue goes on (BoundActionFunction 6). */
    @Composable
    fun AttachPaymentAccount() = Pane(Pane.ATTACH_PAYMENT_ACCOUNT) { sheet, session ->
        val id = session.getString("id")
        // The view model is keyed by the pane alone.
        val attach = model(Pane.ATTACH_PAYMENT_ACCOUNT, null) {
            PaneViewModel(sheet.navigator, Pane.SUCCESS) {
                withContext(Dispatchers.IO) {
                    // The session is fetched again, and the first account id before a comma is
                    // used: a1,a2 gives a1. getString throws if accounts is missing.
                    val account = sheet.repository.payments.call("GET", "financial_connections_sessions/$id", emptyMap()).getString("accounts").substringBefore(",")
                    // That account is then posted as the session's payment account.
                    sheet.repository.payments.call("POST", "financial_connections_sessions/$id", mapOf("payment_account" to account))
                }
            }
        }
        // This is built once while the pane stays composed.
        val attaching = remember { action(attach, 3) }
        // This lambda is reassigned on every recomposition, and its retry resets the payload to a
        // fresh PayloadState(null, false).
        attach.onError = { sheet.fail(Pane.ATTACH_PAYMENT_ACCOUNT, it) { attach.payloadFlow.flow.value = PayloadState(null, false) } }
        val payload = attach.payloadFlow.flow.collectAsState().value
        // remember freezes whether the payload was ready when the pane was first composed.
        val entered = remember { payload.isReady }
        // When entry found no ready payload, attaching is called on entry and again on every
        // payload change.
        LaunchedEffect(payload) { if (!entered) attaching() }
        Heading("Connecting your account for payments")
        // Continue replaces the spinner only when the payload was ready on entry.
        if (entered) TextButton({ action(attach, 6)() }, Modifier.testTag("continue")) { Text("Continue") } else CircularProgressIndicator()
    }

    /** Signing in to the wallet (the form of ScreenContentLambda): its code is sent and verified next; not now goes to the banks. */
    @Composable
    fun WalletLogin() = EmailForm(Pane.WALLET_LOGIN, "Sign in to your wallet", Pane.WALLET_VERIFICATION, Pane.INSTITUTION_PICKER)

    /** Saving the accounts connected to the wallet, once its code is verified; not now goes to success. */
    @Composable
    fun SaveToWallet() = EmailForm(Pane.SAVE_TO_WALLET, "Save your accounts to your wallet", Pane.SAVE_VERIFICATION, Pane.SUCCESS)

    /**
     * This form is shared by the wallet sign-in and save panes. The field's first argument is true
     * once the text contains @. A change event stores the text, the event equal to
     * FormEvent.Clicked(13) signs in and goes to next, and every other event goes to skip.
     */
    @Composable
    private fun EmailForm(pane: Pane, heading: String, next: Pane, skip: Pane) = Pane(pane) { sheet, _ ->
        val email = remember { mutableStateOf("") }
        Heading(heading)
        ScreenContentLambda("@" in email.value, { event: Any? ->
            when (event) {
                is FormEvent.Changed -> email.value = event.value
                FormEvent.Clicked(13) -> sheet.attempt(pane) {
                    // signIn finishes before navigating, so if it throws, next is not reached.
                    sheet.signIn(email.value)
                    sheet.navigateTo(next, pane)
                }
                else -> sheet.navigateTo(skip, pane)
            }
        }, email.value, q8.FieldState(null, "Not now"), 4).invoke(currentComposer, 0)
    }

    /**
     * There is no first step and nothing runs after verifying, so a verified code goes straight to
     * the wallet account picker.
     */
    @Composable
    fun WalletVerification() = Verification(Pane.WALLET_VERIFICATION, Pane.WALLET_ACCOUNT_PICKER)

    /** A fresh code is sent first. */
    @Composable
    fun StepUpVerification() = Verification(Pane.STEP_UP_VERIFICATION, Pane.WALLET_ACCOUNT_PICKER) { sheet -> sheet.sendCode() }

    /** Once verified, the connected accounts are saved to the wallet. */
    @Composable
    fun SaveVerification() = Verification(Pane.SAVE_VERIFICATION, Pane.SUCCESS, after = { sheet -> sheet.saveToWallet() })

    /** The wallet session's code, typed in the one-time-code element (ContentLambda); test mode offers the test code (BoundActionFunction 27). */
    @Composable
    private fun Verification(pane: Pane, next: Pane, after: suspend (DordeVikViewModel) -> Any? = {}, first: (suspend (DordeVikViewModel) -> Any?)? = null) =
        Pane(pane) { sheet, _ ->
            if (first != null) LaunchedEffect(Unit) { sheet.attempt(pane) { first(sheet) } }
            // The controller is remembered so typed digits survive recomposition.
            val code = remember { OtpController() }
            Heading("Enter the code sent to you")
            ContentLambda(true, OtpField(code), EmptyModifier.INSTANCE, RoundedCornerShape(8.dp), TextStyle(), 48f, 56f, "-",
                OtpElementColors(0xFF0000FF, 0xFF888888, 0xFFFFFFFF, 0xFFEEEEEE, 0xFFCCCCCC), 4f, remember { FocusRequester() }, 0, 0, 0)
                .invoke(currentComposer, 0)
            // This joins each slot's current text: slots holding 1, 2 and empty give 12. Calling
            // collectAsState in the loop is stable while the slot count stays the same.
            val typed = code.digitValues.joinToString("") { it.collectAsState().value }
            LaunchedEffect(typed) {
                // Submission waits until the joined length equals the slot count. With six slots,
                // 12345 waits and 123456 submits.
                if (typed.length == code.digitValues.size) sheet.attempt(pane) {
                    // verify, then after, then navigation run in this order, and a throw stops the
                    // steps that follow it.
                    sheet.verify(typed)
                    after(sheet)
                    sheet.navigateTo(next, pane)
                }
            }
            // The test-code button exists only in test mode.
            if (sheet.state.collectAsState().value.testMode) {
                TextButton({ action(otp.OtpController(code), 27)() }, Modifier.testTag("test_code")) { Text("Use the test code") }
            }
        }

    /** The wallet's accounts (ItemListLambda 1, loaded by CallbackDispatcher 18): one is connected (BoundActionFunction 28), or another bank (17). */
    @Composable
    fun WalletAccountPicker() = Pane(Pane.WALLET_ACCOUNT_PICKER) { sheet, session ->
        val picker = model(Pane.WALLET_ACCOUNT_PICKER, sheet.consumerSecret) {
            // The view model is created once per consumer secret, so a new secret gets a fresh
            // picker.
            PickerViewModel(sheet.navigator, sheet.repository.payments, session.getString("id"), sheet.consumerSecret)
        }
        val state = picker.state.collectAsState().value as PaneState
        // input must be a list, because a null input makes this cast throw.
        @Suppress("UNCHECKED_CAST")
        val accounts = state.input as List<K6.ConnectedAccount>
        // Loading starts once per picker.
        LaunchedEffect(picker) { action(picker, 18, dispatcher = true)() }
        Failure(sheet, Pane.WALLET_ACCOUNT_PICKER, state.error, { picker.state.update { (it as PaneState).copy(error = null) } }, null)
        LaunchedEffect(state.value) {
            // Null means nothing has been picked and connected yet.
            if (state.value == null) return@LaunchedEffect
            // Only the picked account is kept, and the row callback sets selected before the
            // handler runs.
            sheet.connected = accounts.filter { it.id == picker.selected }
            // The value is cleared before navigating, so one pick leads to success once.
            picker.state.update { (it as PaneState).copy(value = null) }
            sheet.navigateTo(Pane.SUCCESS, Pane.WALLET_ACCOUNT_PICKER)
        }
        Heading("Pick an account from your wallet")
        for (index in accounts.indices) {
            ItemListLambda(1, {
                // The picked id is stored before the handler runs, and the effect above reads it.
                picker.selected = it as String
                action(picker, 28)()
            }, accounts).invoke(Items, index, currentComposer, 0)
        }
        // Another bank builds its handler on each click.
        TextButton({ action(picker, 17, dispatcher = true)() }, Modifier.testTag("another_bank")) { Text("Connect another account") }
    }

    /** The failure of a pane: its message, code, status and request id; trying again goes back to the pane and runs it again. */
    @Composable
    fun Error() = Column(Modifier.testTag(Pane.ERROR.value)) {
        // This pane is not wrapped in Pane, so it has no close button and draws without waiting
        // for the session.
        val sheet = sheet()
        val error = sheet.failure.collectAsState().value
        Heading("Something went wrong")
        Text(error?.message.orEmpty(), Modifier.testTag("error"))
        // Each detail line appears only when present.
        error?.apiError?.code?.let { Text("Code: $it", Modifier.testTag("error_code")) }
        // A status of 0 counts as absent.
        if (error != null && error.statusCode != 0) Text("Status: ${error.statusCode}", Modifier.testTag("error_status"))
        error?.requestId?.let { Text("Request: $it", Modifier.testTag("error_request")) }
        // Try again hands control to the sheet's retry.
        TextButton({ sheet.retry() }, Modifier.testTag("retry")) { Text("Try again") }
    }
}
