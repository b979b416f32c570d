/*
 * javax.inject providers for the payment sheet. CheckoutViewModel passes get straight through to
 * the provider it wraps. CheckoutStateFactory builds a SheetViewModel on each get from two of its
 * sixteen inputs.
 */
package app.state

import androidx.lifecycle.SavedStateHandle
import app.paymentsheet.SheetViewModel
import app.runtime.Binding
import com.stripe.android.paymentsheet.PaymentSheetActivity
import javax.inject.Provider
import repository.PaymentsRepository

/** The sheet component's view of one of its providers (kind 0: the confirmation handler, 1: the flow's saved state). */
class CheckoutViewModel(private val provider: Provider<*>, val kind: Int) : Provider<Any?> {
    /**
     * kind is only carried along; get never looks at it.
     */
    override fun get(): Any? = provider.get()
}

/**
 * The payment sheet's view model: the sheet's configuration from the flow's saved state (the tenth input, under
 * PaymentSheetActivity.EXTRA_CONFIG) and the payments repository (the seventh).
 */
class CheckoutStateFactory(
    client: Provider<*>, api: Provider<*>, intents: Provider<*>, confirmation: Provider<*>, config: Provider<*>, requests: Provider<*>,
    payments: Provider<*>, workContext: Provider<*>, launcher: Provider<*>, savedState: Provider<*>, form: Provider<*>,
    resources: Provider<*>, observer: Provider<*>, packageName: Provider<*>, analytics: Provider<*>, dependencies: Provider<*>,
) : Binding(0, client, api, intents, confirmation, config, requests, payments, workContext, launcher, savedState, form, resources,
    observer, packageName, analytics, dependencies) {
    /**
     * input counts from zero in constructor order, so 9 is savedState and 6 is payments; each call
     * makes a fresh SheetViewModel.
     */
    override fun get() = (input(9) as SavedStateHandle).let {
        // The config must be present, or !! throws a NullPointerException; the publishable key may
        // be missing and is then passed as null.
        SheetViewModel(it[PaymentSheetActivity.EXTRA_CONFIG]!!, input(6) as PaymentsRepository, it[PaymentSheetActivity.EXTRA_PUBLISHABLE_KEY])
    }
}
