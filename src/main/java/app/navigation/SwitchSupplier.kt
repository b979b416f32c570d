/*
 * Holds one function object that picks one of many unrelated producers by caseId and casts payload
 * to the type that case expects. Depending on the case, it builds route patterns, opens
 * preferences, inflates view bindings, starts navigation or coroutines, decodes a hashed value, or
 * reads current state. A payload of the wrong type fails with ClassCastException only when invoke
 * runs. Cases run only for their side effects return Unit, and any caseId without its own branch
 * falls through to the sheet-state check.
 */
package app.navigation

import kotlinx.serialization.descriptors.PolymorphicKind
import Ga.h_2
import Ia.P
import android.content.Context
import android.os.Build
import android.util.Base64
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.activity.ModuleHolder
import app.activity.PaymentModule
import app.activity.ReactContextHelper
import app.analytics.AnalyticsRequestExecutor
import app.analytics.AnalyticsRequestV2Storage
import app.cardscan.databinding.CardScanActivityBinding
import app.checkout.CheckoutDestination
import app.checkout.CheckoutNavigator
import app.checkout.RouteFormatter
import app.compose.SnapshotValue
import app.di.ConfigProvider
import app.errors.CodedException
import app.dordevik.CloseReason
import app.dordevik.DordeVikState
import app.dordevik.SheetResults
import app.dordevik.ui.TopBarState
import app.form.FormState
import app.googlepay.GooglePayClient
import app.googlepay.GooglePayClientFactory
import app.launcher.LauncherHost
import app.link.LinkCoordinator
import app.link.LinkScreen
import app.misc.ConfigSnapshot
import app.payments.HashedValueArgs
import app.payments.util.ComposeHelpers
import app.paymentsheet.BillingAddressConfig
import app.paymentsheet.ExternalSelectionItem
import app.paymentsheet.NewCardSelectionItem
import app.paymentsheet.PaymentSheetScreen
import app.paymentsheet.PaymentSheetViewModel
import app.paymentsheet.PrefsRepository
import app.paymentsheet.SavedSelectionItem
import app.paymentsheet.SheetStateHolder
import app.progress.ProgressActivity
import app.progress.databinding.ProgressActivityBinding
import app.selection.SelectionScreenModel
import app.sheet.LoadingScreen
import app.sheet.SheetState
import app.ui.ActivityHost
import app.usbank.UsBankAccountViewModel
import app.util.StateHolder
import app.verification.VerificationViewModel
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import com.stripe.android.ui.core.cardscan.CardScanActivity
import kotlinx.coroutines.launch
import payment.parcel.ExternalSelection
import payment.parcel.NewCardSelection
import payment.parcel.PaymentSelection
import payment.parcel.SavedSelection
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Both caseId and payload are fixed at construction, so each call repeats its case, including any
 * navigation or coroutine launch.
 */
class SwitchSupplier(val caseId: Int, val payload: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (this.caseId) {
            0 -> {
                val destination = this.payload as Destination
                // Maps every argument name to its "{name}" placeholder.
                val placeholders = destination.arguments.map { it.name }.associateWith { "{" + it + "}" }
                // Because associateWith builds a map, duplicate argument names collapse into one
                // key. For arguments a and b, the map is {a="{a}", b="{b}"}.
                ComposeHelpers.appendQueryParams(destination.route, placeholders)
            }
            // The value is read at call time, so each call can return something different.
            1 -> (this.payload as SnapshotValue).current()
            2 -> (this.payload as AnalyticsRequestV2Storage).context.getSharedPreferences("StripeAnalyticsRequestV2Storage", Context.MODE_PRIVATE)
            // Returns the payload itself after checking its type.
            3 -> this.payload as AnalyticsRequestExecutor
            4 -> {
                val serializer = this.payload as PolymorphicSerializer<*>
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = Ea.d_2(0, serializer)
                )
                val baseClass = serializer.baseClass
                // The descriptor is passed on with the serializer's base class, and the result of
                // that call is returned.
                Ga.b_2(descriptor, baseClass)
            }
            5 -> {
                val state = this.payload as DordeVikState
                // Copies enabled, appearance and visible from the state, with the fourth argument
                // always false.
                TopBarState(state.enabled, state.appearance, state.visible, false)
            }
            6 -> {
                val descriptor = this.payload as h_2
                P.f(descriptor, descriptor.k)
            }
            7 -> {
                val activity = (this.payload as ActivityHost).requireActivity()
                // Reads the window's status bar color only up to API level 34. Newer levels, or an
                // activity with no window, yield null.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) activity.window?.statusBarColor else null
            }
            8 -> {
                val viewModel = this.payload as VerificationViewModel
                // launch returns at once and start runs later in viewModelScope, so this case
                // returns Unit before start finishes.
                viewModel.viewModelScope.launch { viewModel.start() }
                Unit
            }
            // A provider value that is not a ConfigSnapshot throws here.
            9 -> ((this.payload as ConfigProvider).get() as ConfigSnapshot).current
            10 -> {
                // Reads the flow's present value. A saved, new-card or external selection becomes
                // its matching item, and null or any other subtype yields null.
                val selection = ((this.payload as SelectionScreenModel).interactor.stateHolder.selection as MutableStateFlow<*>).value as PaymentSelection?
                when (selection) {
                    is SavedSelection -> SavedSelectionItem(selection)
                    is NewCardSelection -> NewCardSelectionItem(selection)
                    is ExternalSelection -> ExternalSelectionItem(selection)
                    else -> null
                }
            }
            11 -> {
                val factory = this.payload as GooglePayClientFactory
                val contextHolder = factory.contextHolder
                val environment = factory.environment
                val builder = A9.C_2(1, false)
                builder.f(environment.value)
                val walletOptions = F3.q_2(builder)
                val settings = j3.e_2.b
                val api = F3.r_2.a
                // A new client is built on every call from the factory's context and environment,
                // which is set on the builder first.
                GooglePayClient(F3.m(contextHolder.context, null, api, walletOptions, settings))
            }
            12 -> {
                (this.payload as UsBankAccountViewModel).selector.select("us_bank_account")
                Unit
            }
            13 -> {
                (this.payload as LinkCoordinator).navigatorProvider.get().navigate(LinkScreen.Default)
                Unit
            }
            14 -> {
                // Inflated with no parent and attachToRoot false, so the root is returned
                // unattached and becomes the binding's FrameLayout.
                val view = (this.payload as ProgressActivity).layoutInflater.inflate(2131493004, null, false)
                val indicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, 2131296759)
                // A layout without the indicator fails here with an exception that names the
                // missing resource, not later with a null view.
                if (indicator == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296759))
                }
                ProgressActivityBinding(view as FrameLayout, indicator)
            }
            15 -> {
                // Closes the sheet with a Canceled reason.
                SheetResults.finish((this.payload as FinancialConnectionsSheetActivity).l(), CloseReason.Canceled, 6)
                Unit
            }
            16 -> {
                val view = (this.payload as CardScanActivity).layoutInflater.inflate(2131492984, null, false)
                // The container view is only checked for presence. The binding keeps just the root
                // ConstraintLayout.
                if (ViewBindings.findChildViewById<FragmentContainerView>(view, 2131296553) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296553))
                }
                CardScanActivityBinding(view as ConstraintLayout)
            }
            17 -> {
                val destination = this.payload as CheckoutDestination
                // Maps every argument name to its "{name}" placeholder.
                val placeholders = destination.arguments.map { it.name }.associateWith { "{" + it + "}" }
                // Uses the same placeholder map as case 0, but fills it with RouteFormatter.
                RouteFormatter.fill(destination.route, placeholders)
            }
            18 -> (this.payload as CheckoutNavigator).currentRoute()
            19 -> (this.payload as LauncherHost).createLauncher()
            20 -> (this.payload as StateHolder).current
            21 -> (this.payload as Array<*>).iterator()
            // The module factory runs again on every call.
            22 -> ((this.payload as ModuleHolder).moduleFactory.invoke() as PaymentModule).reactApplicationContext
            23 -> (this.payload as FormState).fields
            24 -> {
                val module = this.payload as PaymentModule
                ReactContextHelper(module.reactApplicationContext)
            }
            25 -> {
                val args = this.payload as HashedValueArgs
                // Malformed input throws IllegalArgumentException, which
                // is turned into a coded failure instead of propagating.
                val bytes = try {
                    Base64.decode(args.hashedValue, Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    return Result.failure<Pair<String, String>>(
                        CodedException(
                            "invalidHashedValueNotBase64",
                            IllegalArgumentException("Invalid hashed value! Please provided a hashed payment intent in the correct format!", e)
                        )
                    )
                }
                // Decoded text must hold exactly one colon. For example, "pi_1:sec" gives
                // Pair("pi_1", "sec"), while "a:b:c" (three parts) or text with no colon (one
                // part) gives the incorrect-format failure.
                val parts = String(bytes, Charsets.UTF_8).split(":")
                if (parts.size != 2) {
                    Result.failure<Pair<String, String>>(
                        CodedException(
                            "invalidHashedValueIncorrectFormat",
                            IllegalArgumentException("Invalid hashed value! Please provided a hashed payment intent in the correct format!")
                        )
                    )
                } else {
                    // Both failure kinds come back as Result values, so callers must check the
                    // Result rather than catch exceptions.
                    Result.success(Pair(parts[0], parts[1]))
                }
            }
            26 -> (this.payload as PrefsRepository).context.getSharedPreferences("DefaultPrefsRepository", Context.MODE_PRIVATE)
            // Uppercases and de-duplicates the countries, so ["us", "US", "ca"] becomes {"US",
            // "CA"}.
            27 -> ((this.payload as BillingAddressConfig).allowedCountries as Iterable<String>).map { it.uppercase() }.toSet()
            28 -> {
                (this.payload as PaymentSheetViewModel).navigator.navigate(PaymentSheetScreen.Initial)
                Unit
            }
            else -> {
                // True only when a state exists and its screen is a LoadingScreen. A null state
                // gives false, and any caseId outside 0 to 28, negatives included, reaches this
                // branch.
                val state = ((this.payload as SheetStateHolder).state as StateFlow<*>).value as SheetState?
                state?.screen is LoadingScreen
            }
        }
    }
}
