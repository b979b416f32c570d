/*
 * Exercises ActionCollector, whose integer kind decides what a collected value does to its target,
 * across the kinds used by the connection sheets, payment forms, address fields, buttons and
 * flows. Each case builds a real target, sends one or more values through emit and then reads the
 * target's state back, so the order of values matters wherever a kind builds on earlier state.
 * Activities come from Robolectric, and the native sheet case also needs the local ApiServer
 * running.
 */
package app.sheet

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import apiserver.ApiServer
import app.addresselement.AddressDetails
import app.paymentsheet.Address
import b8.SavedValues
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.paymentsheet.ui.PrimaryButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.model.CreateParams
import payment.model.L1_2
import payment.model.PaymentMethodType
import sheet.FinancialConnectionsConfiguration

@RunWith(RobolectricTestRunner::class)
class ActionCollectorTest {
    /**
     * Makes a fresh collector for each value, so any state a kind keeps has to live in the target,
     * not in the collector.
     */
    private fun emit(kind: Int, target: Any?, vararg values: Any?) = runBlocking { values.forEach { ActionCollector(kind, target).emit(it) } }

    @Test
    fun theScaleFlowReachesTheScaleHolderThroughKindZero() = runBlocking {
        val flow = MutableSharedFlow<Float>()
        val holder = E0.J0_2()
        // Starting undispatched subscribes the collector before the emit below; a shared flow with
        // no subscriber and no replay drops what is emitted.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { CollectAndEmitLambda(flow, holder).invoke(this) }
        flow.emit(0.25f)
        // The value can be read back as soon as emit returns, because the collector runs on the
        // test's own thread.
        assertEquals(0.25f, holder.j.value)
        job.cancel()
    }

    @Test
    fun theNativeSheetKeepsItsSessionsLoadStateAndEachPanesState() {
        val server = ApiServer.start()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), FinancialConnectionsSheetNativeActivity::class.java)
                .putExtra("DordeVikSheetNativeActivityArgs", t6.p_2(FinancialConnectionsConfiguration("las_secret", "pk_test", null), null,
                    z6.Q2_2(z6.m1_2(false, null, null, Pane.CONSENT, null), z6.Q2_2.Visual(false)), null))
            val viewModel = Robolectric.buildActivity(FinancialConnectionsSheetNativeActivity::class.java, intent).setup().get().viewModel
            val failure = IllegalStateException("first")
            val paneError = IllegalStateException("pane")
            // Reset, so the assertions see only what these emits change.
            viewModel.sessionState.value = D6.b_2()
            emit(1, viewModel, U5.Payload("payload"), U5.Failure(failure), U5.Loading.a)
            // Payload sets the data and Failure sets the error, and the Loading that follows
            // leaves both in place.
            assertEquals(D6.b_2(a = "payload", h = failure), viewModel.sessionState.value)
            // A loaded pane's own error replaces the one before it; its missing payload keeps the one before it.
            emit(1, viewModel, U5.PaneLoaded(U5.PaneLoaded.Loaded(Pane.CONSENT, "b", paneError, "d", null, "f")))
            assertEquals(mapOf(Pane.CONSENT to D6.b_2("payload", "b", "f", false, paneError, "d")), viewModel.paneStates.value)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theLiteSheetOpensACustomTabWithItsExtras() {
        val activity = Robolectric.buildActivity(FinancialConnectionsSheetLiteActivity::class.java).create().get()
        // Kind 22 starts a custom tab whose data is the emitted URL.
        emit(22, activity, u6.OpenCustomTab("https://auth.example/s/2"))
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals("https://auth.example/s/2", tab.dataString)
        // Title visibility 1 and a disabled star button are the extras the tab is started with.
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0))
        assertTrue(tab.getBooleanExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", false))
    }

    @Test
    fun aCompletedFormIsRememberedOnceAndASepaSelectionPutsItsMandateAbove() {
        val sepa = k8.NewMethodSelection(CreateParams(PaymentMethodType.SepaDebit, null, null, null, null, null, null))
        val seen = ArrayList<Any?>()
        val reported = ArrayList<String>()
        val saved = SavedValues(SavedStateHandle())
        // Kind 9 forwards every value to the first callback, null included, but reports and saves
        // the form type only once for the repeated selection.
        emit(9, b8.FormSelectionHandler({ seen += it }, { b8.FormType.b }, { reported += it }, saved), sepa, null, sepa)
        assertEquals(listOf(sepa, null, sepa), seen)
        assertEquals(listOf("sepa_debit"), reported)
        assertEquals("sepa_debit", saved.read("previously_completed_payment_form"))

        val mandate = app.paymentsheet.SelectionMandate("Shop") { false }
        // Kind 10 turns the mandate flag on for a SEPA selection and off for null, and the first
        // element stays null both times.
        emit(10, mandate, sepa)
        assertEquals(null to true, mandate.mandate.value)
        emit(10, mandate, null)
        assertEquals(null to false, mandate.mandate.value)
    }

    @Test
    fun theAddressSearchGetsAClearButtonAndACollectedAddressMergesIntoTheDetails() {
        val field = c8.j0_2()
        field.text.value = "1 Main"
        // Kind 11 with non-empty text shows a trailing icon whose click empties the field; empty
        // text removes the icon again.
        emit(11, field, "1 Main")
        val icon = field.q.d.value!!
        assertEquals(2131165507, icon.icon)
        icon.onClick()
        assertEquals("", field.text.value)
        emit(11, field, "")
        assertNull(field.q.d.value)

        val results = ArrayList<Any>()
        val state = app.addresselement.CollectedAddress { results += it }
        state.details.value = c8.b_2("Old name", null, null, null)
        val address = Address("Town", "US", "1 Main", null, "12345", null)
        // Kind 12 merges the collected address into the current details but keeps the name already
        // there, then reports the merged details once.
        emit(12, state, c8.l(c8.b_2("New name", address, "555", true)))
        assertEquals(c8.b_2("Old name", address, "555", true), state.details.value)
        assertEquals(listOf(c9.v_2(AddressDetails("Old name", address, "555", true))), results)
    }

    @Test
    fun aFieldIsFilledOnlyWhileEmptyAndTheInputFlagIsTheEmittedOnesNegation() {
        val element = app.form.FieldElement(app.form.FieldElement.Controller())
        // Kind 14 fills the field from the first value; the second is ignored because the field is
        // no longer empty.
        emit(14, element, "a@b.test", "other@b.test")
        assertEquals("a@b.test", element.controller!!.currentText())

        val form = q8.G_2()
        // Kind 20 stores the negation of the emitted flag.
        emit(20, form, true)
        assertEquals(false, form.b.value.b)
        emit(20, form, false)
        assertEquals(true, form.b.value.b)
    }

    @Test
    fun theEmbeddedWalletSavesItsStateThenItsPageAndStartsItsConfiguration() {
        val started = ArrayList<Any>()
        val handler = n7.EmbeddedWalletHandler({ configuration -> n7.EmbeddedWalletHandler.Session { started += configuration } }, SavedValues(SavedStateHandle()))
        // Kind 23 saves the embedded state under its key, then starts a session with the
        // configuration carried in the metadata.
        emit(23, r.d_2(handler), v8.f0_2(v8.f0_2.Metadata(L1_2, v8.f0_2.Link("link_config"))))
        assertEquals(listOf<Any>("link_config"), started)
        assertEquals(n7.b_2(n7.e_2.j, L1_2), handler.savedValues.read("LINK_EMBEDDED_STATE_KEY"))
    }

    @Test
    fun thePrimaryButtonFollowsTheSheetsButtonState() {
        val button = PrimaryButton(RuntimeEnvironment.getApplication())
        val state = mutableStateOf(button) as S.Y_2<*>
        // Kind 25 maps each button state onto the button's processing state. A completion state
        // carries its callback through, and null clears the processing state.
        emit(25, state, payment.parcel.F_2())
        assertSame(v8.e1_2.a, button.processingState)
        val done = {}
        emit(25, state, payment.parcel.D_2(done))
        assertSame(done, (button.processingState as v8.c1_2).b)
        emit(25, state, null)
        assertNull(button.processingState)
    }

    @Test
    fun workRunsInItsOwnContextAndTheLastKindStopsTheFlowAtItsFirstValue() = runBlocking {
        var name: String? = null
        // Kind 26 runs the work in the context the target carries, so the coroutine name seen
        // inside is the target's, not the test's.
        emit(26, x8.u_2(Dispatchers.Default + CoroutineName("work")) { name = currentCoroutineContext()[CoroutineName]?.name }, Unit)
        assertEquals("work", name)

        val first = Ref.ObjectRef<Any?>()
        val collector = ActionCollector(27, first)
        val taken = ArrayList<Int>()
        try {
            // Kind 27 stores the first value and then ends the collection by throwing an exception
            // that names the collector, so only one value is taken.
            flowOf(1, 2, 3).collect { taken += it; collector.emit(it) }
        } catch (e: ya.a_2) {
            assertSame(collector, e.owner)
        }
        assertEquals(listOf(1), taken)
        assertEquals(1, first.element)
    }
}
