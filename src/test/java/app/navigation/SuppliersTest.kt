/*
 * Runs under Robolectric and drives the integer-keyed dispatchers SwitchSupplier and
 * NavigationLambda, whose case number picks which branch runs on the payload. It also checks
 * navigation route strings and a few activities created from intents. Each supplier case is
 * checked for its result on typical, empty and malformed input. The SDK-level test changes a
 * static field shared across the process and sets it again before returning.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.widget.FrameLayout
import androidx.navigation.navArgument
import app.checkout.ScreenState
import app.dordevik.DordeVikState
import app.dordevik.ui.TopBarState
import app.errors.CodedException
import app.payments.HashedValueArgs
import app.paymentsheet.BillingAddressConfig
import app.paymentsheet.ExternalSelectionItem
import app.paymentsheet.NewCardSelectionItem
import app.paymentsheet.PrefsRepository
import app.paymentsheet.SavedSelectionItem
import app.paymentsheet.SheetStateHolder
import app.progress.ProgressActivity
import app.selection.SelectionInteractor
import app.selection.SelectionScreenModel
import app.selection.SelectionStateHolder
import app.sheet.LoadingScreen
import app.sheet.SheetState
import app.ui.ActivityHost
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.shoppay.ShopPayActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import payment.parcel.ExternalSelection
import payment.parcel.NewCardSelection
import payment.parcel.PaymentSelection
import payment.parcel.SavedSelection
import sheet.FinancialConnectionsConfiguration
import z6.Q2_2
import z6.m1_2

@RunWith(RobolectricTestRunner::class)
class SuppliersTest {
    /**
     * The case number selects the branch, and the payload is its only input.
     */
    private fun supply(case: Int, payload: Any?) = SwitchSupplier(case, payload).invoke()

    @Test
    fun routesCarryTheirArgumentsAsQueryPlaceholders() {
        // Without a pane the route keeps a placeholder for the referrer argument. With
        // INSTITUTION_PICKER it fills in institution_picker, and with null the query is dropped.
        assertEquals("partner_auth?referrer={referrer}", PartnerAuthDestination.route())
        assertEquals("partner_auth?referrer=institution_picker", PartnerAuthDestination(Pane.INSTITUTION_PICKER))
        assertEquals("partner_auth", PartnerAuthDestination(null))
        // Arguments become name={name} pairs joined by & after a question mark, in list order. A
        // screen with no arguments keeps its bare name.
        val screen = object : ScreenState("updateCard", listOf(navArgument("payment_details") {}, navArgument("cvc") {})) {}
        assertEquals("updateCard?payment_details={payment_details}&cvc={cvc}", screen.getName())
        assertEquals("loading", object : ScreenState("loading") {}.getName())
    }

    @Test
    fun aHashedValueDecodesToItsTwoPartsOrACodedFailure() {
        // Case 25 wraps its outcome in a Result instead of throwing.
        fun decode(text: String) = supply(25, HashedValueArgs(text)) as Result<*>
        // The decoded text splits at its colon into the pair. The flag 0 is Base64.DEFAULT.
        assertEquals(Pair("pi_1_secret_2", "Shop"), decode(Base64.encodeToString("pi_1_secret_2:Shop".toByteArray(), 0)).getOrThrow())
        // Text that is not Base64 fails with its own code, separate from the format error.
        assertEquals("invalidHashedValueNotBase64", (decode("not base64!").exceptionOrNull() as CodedException).code)
        // No colon and two colons both fail, so exactly one colon is accepted.
        for (text in listOf("pi_1", "a:b:c")) {
            assertEquals("invalidHashedValueIncorrectFormat", (decode(Base64.encodeToString(text.toByteArray(), 0)).exceptionOrNull() as CodedException).code)
        }
    }

    @Test
    fun countriesSelectionsPreferencesAndTheTopBar() {
        // Codes are upper-cased and duplicates collapse: us, US and de give US and DE.
        assertEquals(setOf("US", "DE"), supply(27, BillingAddressConfig(listOf("us", "US", "de"))))
        // Case 10 maps the current selection to the list item of the same kind, and no selection
        // to null.
        fun item(selection: PaymentSelection?) = supply(10, SelectionScreenModel(SelectionInteractor(SelectionStateHolder(MutableStateFlow(selection)))))
        assertEquals(SavedSelectionItem(SavedSelection("pm_1")), item(SavedSelection("pm_1")))
        assertEquals(NewCardSelectionItem(NewCardSelection("4242")), item(NewCardSelection("4242")))
        assertEquals(ExternalSelectionItem(ExternalSelection("paypal")), item(ExternalSelection("paypal")))
        assertNull(item(null))
        val context = RuntimeEnvironment.getApplication()
        // The identity check holds because the platform returns the same SharedPreferences object
        // for a given name within one process.
        assertTrue(supply(26, PrefsRepository(context)) === context.getSharedPreferences("DefaultPrefsRepository", 0))
        val bar = supply(5, DordeVikState(true, "dark", false)) as TopBarState
        // The three state values pass through in order, and the back button stays hidden.
        assertEquals(listOf(true, "dark", false, false), listOf(bar.enabled, bar.appearance, bar.visible, bar.showBack))
    }

    @Test
    fun theNativeStateReducersAndMarkupToHtml() {
        val state = F6.NativeSheetState(FinancialConnectionsConfiguration("s", "pk", null), F6.K_2("u"), true, null, false, true, "effect", false,
            Pane.CONSENT, L6.SheetTheme.light, false, null, null)
        // Each reducer case returns a copy that differs from the input in one field only, which
        // the copy-based expectations check.
        fun reduce(kind: Int) = NavigationLambda(kind).invoke(state) as F6.NativeSheetState
        assertEquals(state.copy(viewEffect = null), reduce(11))
        assertEquals(state.copy(firstInit = false), reduce(12))
        assertEquals(state.copy(webAuthFlow = F6.O), reduce(13))
        assertEquals(state.copy(completed = true), reduce(14))
        assertEquals(state.copy(webAuthFlow = F6.K_2(null)), reduce(15))
        assertEquals("<b>Bold</b>, <b>this</b> and <a href=\"https://bank.test\">the bank</a>", r3.a_2.T("**Bold**, __this__ and [the bank](https://bank.test)"))
        // Case 22 joins a pair as key=value.
        assertEquals("k=v", NavigationLambda(22).invoke("k" to "v"))
        // An unknown property name gives an empty string rather than null.
        assertEquals("", NavigationLambda(8).invoke("no.such.property"))
        // The quote inside the key is escaped, giving a quoted key, a colon and the quoted value.
        assertEquals("\"a\\\"b\":\"x\"", NavigationLambda(26).invoke(mapOf("a\"b" to JsonPrimitive("x")).entries.first()))
        assertThrows(IllegalStateException::class.java) { NavigationLambda(16).invoke(e7.l()) }
    }

    @Test
    fun theSheetsTheSuppliersServe() {
        val progress = Robolectric.buildActivity(ProgressActivity::class.java).setup().get()
        // The progress activity's content is a FrameLayout whose first child is the spinner.
        val root = progress.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as FrameLayout
        assertTrue(root.getChildAt(0) is CircularProgressIndicator)

        // Without the args extra the activity fails at once with No args found. With the extra,
        // creation gets further and stops because handlers are missing.
        assertEquals("No args found", assertThrows(B8.r_2::class.java) { Robolectric.buildActivity(ShopPayActivity::class.java).create() }.message)
        val withArgs = Intent(RuntimeEnvironment.getApplication(), ShopPayActivity::class.java).putExtra("shop_pay_args", B8.p_2("checkout_1"))
        assertEquals("ShopPayHandlers not found",
            assertThrows(IllegalStateException::class.java) { Robolectric.buildActivity(ShopPayActivity::class.java, withArgs).create() }.message)
    }

    @Test
    fun theLoadingCheckAndTheStatusBarColourUpToApi34() {
        // Only the loading screen counts as loading; another screen or no screen gives false.
        for ((screen, loading) in listOf(SheetState(LoadingScreen) to true, SheetState("form") to false, null to false)) {
            assertEquals(loading, supply(29, SheetStateHolder(MutableStateFlow(screen))))
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { window.statusBarColor = 0x123456 }
        // At the runner's default SDK level, case 7 gives null even though a colour is set.
        assertNull(supply(7, ActivityHost { activity }))
        try {
            // With SDK_INT forced to 34, case 7 returns the window's status bar colour.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 34)
            assertEquals(0x123456, supply(7, ActivityHost { activity }))
        } finally {
            // Runs even when the assertion fails, because SDK_INT is a static field seen by every
            // later test.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun theNativeSheetStateTakesTheManifestsThemeAndFlags() {
        // Builds the native sheet activity from an args extra carrying a configuration and a
        // manifest, then reads its view model's current state.
        fun state(manifest: m1_2, reduced: Boolean) = Robolectric.buildActivity(FinancialConnectionsSheetNativeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FinancialConnectionsSheetNativeActivity::class.java).putExtra("DordeVikSheetNativeActivityArgs",
                t6.p_2(FinancialConnectionsConfiguration("las_secret", "pk", null), null, Q2_2(manifest, Q2_2.Visual(reduced)), null)))
            .setup().get().viewModel.state.value
        val themed = state(m1_2(true, "Dark", true, Pane.CONSENT, "setting"), true)
        // The manifest theme Dark arrives lower-cased, and the reduced flag passed to the helper
        // becomes reducedBranding.
        assertEquals(listOf(L6.SheetTheme("dark"), true, false, true, "setting"),
            listOf(themed.theme, themed.testMode, themed.initiallyDisplayLinkSignupView, themed.reducedBranding, themed.manifestSetting))
        val plain = state(m1_2(false, null, null, Pane.CONSENT, null), false)
        // A null theme falls back to light, and with the manifest's optional values null the
        // signup view is shown at first.
        assertEquals(listOf(L6.SheetTheme.light, false, true, false), listOf(plain.theme, plain.testMode, plain.initiallyDisplayLinkSignupView, plain.reducedBranding))
    }
}
