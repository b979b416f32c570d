/*
 * Adapts a bound function reference into a no-argument Function0 whose invoke switches on kind to
 * run one of many UI actions against the stored receiver. Each branch casts receiver to the type
 * it expects, so the receiver given to the constructor must match the kind, or invoke throws
 * ClassCastException. Most branches launch coroutines in viewModelScope, navigate to routes or
 * emit events, then return Unit. Kind 0 returns a content capture holder or null, and kind 2
 * returns whatever requestRootFocus returns. Any kind outside 0 to 28 falls to the SheetController
 * branch.
 */
package app.sheet

import accounts.AccountPickerState
import accounts.AccountPickerViewModel
import accounts.AccountsSelectedJob
import accounts.AccountsSubmitJob
import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import analytics.AnalyticsMetadata
import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import capture.ContentCaptureModeSetter
import capture.ContentCaptureSessionHolder
import capture.ContentCaptureSessions
import checkout.CheckoutEvent
import checkout.CheckoutViewModel
import checkout.CustomerInfoUpdate
import checkout.LookupJob
import checkout.ScreenUpdate
import checkout.SignUpInputState
import checkout.SignUpScreen
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.paymentelement.embedded.form.FormActivity
import common.Callbacks
import destinations.StartDestination
import embedded.EmbeddedActionHandler
import embedded.EmbeddedNavigator
import embedded.NavigationTarget
import financial.AnalyticsRegistry
import financial.ConnectionsSheetViewModel
import form.FormCancelled
import form.FormCompleted
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import linking.LinkingViewModel
import mapping.EventMapper
import navigation.Destinations
import navigation.PrimaryDestination
import navigation.SecondaryDestination
import notice.NoticeJob
import notice.NoticeViewModel
import otp.OtpController
import pane.ContinuePaneJob
import pane.OpenPaneJob
import pane.PaneViewModel
import pane.ViewModelExecution
import payload.PayloadState
import paymentsheet.SheetController
import app.paymentsheet.SuspendAction
import picker.PickerJob
import picker.PickerViewModel
import reducers.StateReducers

/**
 * All constructor arguments except kind go straight to FunctionReferenceImpl; kind is fixed per
 * instance and picks the branch that invoke runs.
 */
class BoundActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * The when is an expression, so the last value of each branch is the result; branches end in
     * kotlin.Unit so callers get Unit rather than the value of the last call.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> receiver.let { rec ->
            (rec as View).let { view ->
                val body: ContentCaptureSessionHolder? = run {
                    // The mode is set only on API 30 and up, while the session lookup needs only
                    // API 29, so on API 29 no mode is set but a holder is still built if the view
                    // has a session. Below 29 the result is null.
                    if (Build.VERSION.SDK_INT >= 30) {
                        ContentCaptureModeSetter.set(view, 1)
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        val session: ContentCaptureSession? =
                            ContentCaptureSessions.get(view)
                        if (session != null) ContentCaptureSessionHolder(session, view) else null
                    } else null
                }
                body
            }
        }
        // Focus is cleared only when this view or a descendant holds it, so on an unfocused view
        // this kind does nothing.
        1 -> (receiver as RootView).let { vm ->
            if (vm.isFocused || vm.hasFocus()) {
                vm.clearFocus()
            }
            kotlin.Unit
        }
        2 -> (receiver as RootView).requestRootFocus()
        3 -> (receiver as PaneViewModel).let { vm ->
            val pane: Pane? = vm.currentPane.value
            // The payload value is cast to PayloadState, so any other value type throws here. An
            // error wins over readiness: it is handled and nothing else runs. When ready,
            // OpenPaneJob is launched and navigateNext runs at once without waiting for that job;
            // otherwise ContinuePaneJob is launched for the same pane.
            val uiState = vm.payloadFlow.flow.value as PayloadState
            val error = uiState.error
            if (error != null) { vm.handleError(error) }
            else if (uiState.isReady) { vm.viewModelScope.launch(block = OpenPaneJob(vm, null, pane)); PaneViewModel.navigateNext(vm, null, null, 1) }
            else { vm.viewModelScope.launch(block = ContinuePaneJob(vm, null, pane)) }
            kotlin.Unit
        }
        // Kinds 4 and 5 differ only in the flag passed to onConfirm.
        4 -> (receiver as PaneViewModel).let { it.onConfirm(true) ; kotlin.Unit }
        5 -> (receiver as PaneViewModel).let { it.onConfirm(false) ; kotlin.Unit }
        6 -> (receiver as PaneViewModel).let { vm ->
            PaneViewModel.navigateNext(vm, null, null, 1)
            kotlin.Unit
        }
        // Kinds 7 and 8 run the same steps, and kind 9 differs only in passing FormCompleted(null,
        // true); in each, finish runs after the result object has been passed.
        7 -> (receiver as FormActivity).let { activity ->
            FormActivity.q.let { _ -> kotlin.Unit }
            activity.i(FormCancelled)
            activity.finish()
            kotlin.Unit
        }
        8 -> (receiver as FormActivity).let { activity ->
            FormActivity.q.let { _ -> kotlin.Unit }
            activity.i(FormCancelled)
            activity.finish()
            kotlin.Unit
        }
        9 -> (receiver as FormActivity).let { activity ->
            FormActivity.q.let { _ -> kotlin.Unit }
            activity.i(FormCompleted(null, true))
            activity.finish()
            kotlin.Unit
        }
        10 -> (receiver as SuspendAction).let { act ->
            act.perform()
            kotlin.Unit
        }
        11 -> (receiver as EmbeddedActionHandler).let { vm ->
            val slots = vm.interactor.state.paymentMethods.invoke() as List<*>
            // Navigation happens only when the payment method list is empty; with one or more
            // entries this kind does nothing.
            if (slots.isEmpty()) {
                (vm.navigatorProvider.get() as EmbeddedNavigator).navigate(NavigationTarget(false))
            }
            kotlin.Unit
        }
        12 -> (receiver as ConnectionsSheetViewModel).let { vm ->
            vm.navigateTo(StartDestination)
            kotlin.Unit
        }
        13 -> (receiver as CheckoutViewModel).let { screen ->
            screen.viewModelScope.launch(block = LookupJob(screen, null))
            kotlin.Unit
        }
        14 -> (receiver as CheckoutViewModel).let { vm ->
            vm.savedState.put(java.lang.Boolean.FALSE, "use_link_configuration_customer_info")
            // While sign-up input is shown, reset the customer info and stay on the sign-up screen.
            if (vm.signUpState.value is SignUpInputState) {
                 vm.eventEmitter.emit(CustomerInfoUpdate(null, null))
                 vm.screenState.value = ScreenUpdate(SignUpScreen)
            } else {
                 // The saved flag is set to false in both branches, before the screen decision is
                 // made.
                 CheckoutViewModel.showScreen(vm, SignUpScreen, true)
            }
            kotlin.Unit
        }
        // Kinds 15 and 17 send the same event, but 17 does so only when the link configuration is
        // enabled, as kinds 16 and 18 do for the retry action.
        15 -> (receiver as CheckoutViewModel).let { vm ->
            vm.sendEvent(CheckoutEvent(EventMapper.map(vm.arguments)))
            kotlin.Unit
        }
        16 -> (receiver as CheckoutViewModel).let { vm ->
            if (vm.linkConfigProvider.get().enabled) vm.retryAction.run()
            kotlin.Unit
        }
        17 -> (receiver as CheckoutViewModel).let { vm ->
            if (vm.linkConfigProvider.get().enabled) vm.sendEvent(CheckoutEvent(EventMapper.map(vm.arguments)))
            kotlin.Unit
        }
        18 -> (receiver as CheckoutViewModel).let { vm ->
            if (vm.linkConfigProvider.get().enabled) vm.retryAction.run()
            kotlin.Unit
        }
        19 -> (receiver as AccountPickerViewModel).let { vm ->
             vm.viewModelScope.launch(block = AccountsSelectedJob(vm, null))
             val eventName = AnalyticsEventName.ACCOUNTS_SELECTED
             val metadata = AnalyticsMetadata(null, null, null, 7)
             // Analytics failures must not break the selection flow.
             runCatching {
                 AnalyticsRegistry.listener?.onEvent(AnalyticsEvent(eventName, metadata))
             }
             // submit gets the selection from this snapshot of the state, not from any later
             // state. With no payload, only an error is logged and nothing is submitted.
             val state = (vm.stateFlow.flow.value as AccountPickerState)
             val account = state.payload.get()
             if (account != null) { vm.submit(false, state.selection) } else vm.logger.error("account clicked without available payload.", null)
             kotlin.Unit
        }
        20 -> (receiver as AccountPickerViewModel).let { vm ->
             val res = Destinations.routeFor(PrimaryDestination, AccountPickerViewModel.PANE)
             vm.navigationManager.navigate(res)
             kotlin.Unit
        }
        21 -> (receiver as AccountPickerViewModel).let { vm ->
             val res = Destinations.routeFor(SecondaryDestination, AccountPickerViewModel.PANE)
             vm.navigationManager.navigate(res)
             kotlin.Unit
        }
        22 -> (receiver as AccountPickerViewModel).let { vm ->
             vm.setState(StateReducers(11))
             ViewModelExecution.execute(vm, AccountsSubmitJob(vm, null), Callbacks(12))
             kotlin.Unit
        }
        23 -> (receiver as NoticeViewModel).let { vm ->
            vm.viewModelScope.launch(block = NoticeJob(vm, null))
            kotlin.Unit
        }
        24 -> (receiver as NoticeViewModel).let { vm ->
            vm.dismissHandler.run()
            kotlin.Unit
        }
        25 -> (receiver as LinkingViewModel).let { vm ->
             val res = Destinations.routeFor(PrimaryDestination, LinkingViewModel.PANE)
             vm.navigationManager.navigate(res)
             kotlin.Unit
        }
        26 -> (receiver as LinkingViewModel).let { vm ->
             val res = Destinations.routeFor(SecondaryDestination, LinkingViewModel.PANE)
             vm.navigationManager.navigate(res)
             kotlin.Unit
        }
        27 -> (receiver as OtpController).let { vm ->
            for (c in "000000") {
                vm.otpField.onValueChange(c.toString())
            }
            kotlin.Unit
        }
        28 -> (receiver as PickerViewModel).let { vm ->
            ViewModelExecution.execute(vm, PickerJob(vm, null), Callbacks(24))
            kotlin.Unit
        }
        else -> (receiver as SheetController).let { vm ->
            vm.onAction()
            kotlin.Unit
        }
    }
}
