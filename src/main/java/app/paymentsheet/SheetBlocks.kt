/*
 * The payment sheet's coroutine bodies and helpers. SheetLaunchBlock confirms the selected method
 * under the processing flag, then either settles the sheet or hands over a required next action.
 * Two launch blocks start the saved-method load and the wallet, and SheetStateEffect waits for the
 * view model's result and ends the activity with it. StateFlowSelector derives the selection
 * stream, StateChangeCollector clears the error for each value it gets, and MethodReference routes
 * a bound call to onUserCancel.
 */
package app.paymentsheet

import android.app.Activity
import android.content.Intent
import app.payment.ui.ButtonProcessing
import app.ui.lambda.InvokeAfterSuspendCoroutine
import com.stripe.android.paymentsheet.PaymentSheetActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import model.IntentConfirmation
import payment.parcel.PaymentMethod
import payment.parcel.Selection
import payments.NextActionRequired

// The coroutine bodies the sheet's callbacks launch; each takes the completion its shrunk callers pass (always null).

/**
 * Pays for the intent with the selected saved method or the wallet; a decline leaves its message on the sheet, and an
 * intent that requires an action is handed to the sheet's nextAction.
 */
class SheetLaunchBlock(val viewModel: SheetViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a saved method's id, or the configured wallet method id for the wallet, can be
        // paid. Any other selection, or a null id, returns before the state is touched.
        val methodId = when (val selection = (viewModel.state.value as SheetContent).selection) {
            is PaymentMethod -> selection.paymentMethodId
            Selection.WALLET -> viewModel.config.walletMethodId
            else -> null
        } ?: return
        // The flag admits one confirmation at a time, so a second tap while processing returns
        // here.
        if (!viewModel.processing.compareAndSet(false, true)) return
        viewModel.state.update { (it as SheetContent).copy(button = ButtonProcessing, error = null) }
        // Runs on the IO dispatcher. A failed Result becomes Failed, so it reaches the checks
        // below the same way a returned Failed does.
        val result = withContext(Dispatchers.IO) { viewModel.handler.confirmation(IntentConfirmation(methodId), viewModel.config) }
            .getOrElse { Failed(it) }
        // A result that is not Failed carries no error, and settle(null) then shows the check
        // mark. Any other error settles with its message, which makes the button tappable again.
        val error = (result as? Failed)?.error
        // An intent that waits on an action stays in processing while the activity that takes it runs.
        if (error is NextActionRequired) viewModel.nextAction.value = error else viewModel.settle(error?.message)
    }
}

/** Loads the customer's saved methods; a failed load leaves its message on the sheet (StateHolder.onFailed). */
class PaymentSheetLaunchBlock(val state: PaymentSheetState, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passes the customer id, a null second argument and the sheet state as the holder the
        // loader reports to.
        state.loader.perform(state.config.customerId, null, state)
    }
}

/** Opens the wallet's activity; the wallet's sheet then holds the result it ends with. */
class WalletLaunchBlock(val viewModel: WalletViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only raises the flag; nothing is launched here.
        viewModel.launching.value = true
    }
}

/** Once the sheet's view model has a result, hides the sheet and finishes the activity with it. */
class SheetStateEffect(val activity: PaymentSheetActivity, val sheetState: d9.q_2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the first non-null result; later results are never read.
        val result = activity.i().result.filterNotNull().first()
        InvokeAfterSuspendCoroutine(sheetState) {
            // Canceled gives RESULT_CANCELED, while Completed and Failed both give RESULT_OK. The
            // result itself travels under EXTRA_RESULT.
            activity.setResult(if (result is Canceled) Activity.RESULT_CANCELED else Activity.RESULT_OK,
                Intent().putExtra(PaymentSheetActivity.EXTRA_RESULT, result))
            activity.finish()
        }.invoke(scope)
    }
}

/** Flows derived from a sheet's state, picked by kind: 0 gives its selection each time it changes. */
class StateFlowSelector(val kind: Int, val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = when (kind) {
        // distinctUntilChanged drops states whose selection equals the previous one, so only real
        // selection changes reach the collector. An unknown kind throws only when the flow is
        // collected.
        0 -> flow.map { (it as SheetContent).selection }.distinctUntilChanged().collect(collector)
        else -> throw IllegalStateException("StateFlowSelector kind $kind")
    }
}

/** A new selection clears the message a failed payment left. */
class StateChangeCollector(val owner: PaymentSheetState, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    /**
     * The selection is not read: every value received clears the error.
     */
    override suspend fun invoke(selection: Any?) = owner.state.update { (it as SheetContent).copy(error = null) }
}

/** Bound method references of the sheet, picked by kind; the tree builds kind 1 (SheetViewModel.onUserCancel). */
class MethodReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Any other kind throws when invoked, not when constructed.
            1 -> (boundReceiver as SheetViewModel).onUserCancel()
            else -> throw IllegalStateException("MethodReference kind $kind")
        }
        return Unit
    }
}
