/*
 * A Binding that builds the wallet checkout's view model itself only for kind 0 and leaves every
 * other kind to Binding. It reads five providers from the component that the FlowStarter holds,
 * resolves them, and passes them with new per-call providers into CheckoutViewModelFactory, whose
 * get builds the view model.
 */
package factories

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import app.addresselement.UiDispatcher
import app.analytics.AnalyticsTracker
import app.checkout.CheckoutViewModelFactory
import app.checkout.PaymentViewModel
import app.checkout.ResultHandler
import app.customer.SessionStore
import app.logging.EventLogger
import app.payment.PaymentRepository
import app.preferences.PreferencesStore
import app.runtime.Binding
import com.stripe.android.link.LinkActivityContract
import dagger.internal.InstanceFactory
import dordevik.bank.IoDispatcher
import flow.FlowStarter
import injection.AppComponent
import injection.SheetComponent
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import workcontext.WorkContext

/**
 * Kind 0: the wallet checkout's view model, built by CheckoutViewModelFactory from the products of the component that
 * the flow (first input) starts in: the application, the consumer, the wallet's launch arguments, the saved state and
 * the work context; its payments are confirmed with the publishable key (second input).
 */
class CompositeFactory(first: Any, second: Provider<*>, third: Provider<*>, fourth: Provider<*>, kind: Int) :
    Binding(kind, first, second, third, fourth) {
    /**
     * Sets kind to 0, the only kind that get builds itself.
     */
    constructor(first: Provider<*>, second: Provider<*>, third: Provider<*>, fourth: Provider<*>) : this(first, second, third, fourth, 0)

    override fun get(): Any? {
        // Any other kind behaves as a plain Binding.
        if (kind != 0) return super.get()
        // The component must be an AppComponent or a SheetComponent. Both branches list providers
        // in the same roles, so the destructuring reads application, customer, arguments, saved
        // state and work context by position, and each provider's get is called once for each call
        // of this get.
        val (application, customer, args, savedState, work) = when (val component = (input(0) as FlowStarter).component) {
            is AppComponent -> component.run { listOf(applicationInstance, customerProvider, linkProvider, ownerProvider, clientSecretProvider) }
            else -> (component as SheetComponent).run { listOf(appContextProvider, validatorProvider, orchestratorProvider, savedStateProvider, settingsProvider) }
        }.map { (it as Provider<*>).get() }
        // The arguments must be LinkActivityContract.Args; their configuration feeds both the
        // factory and the PaymentViewModel's intent id.
        val configuration = (args as LinkActivityContract.Args).configuration
        // The factory's arguments are positional. Fixed values go through value, while each lambda
        // Provider builds a new clock, repository, store, tracker, preferences, logger or
        // dispatcher whenever it is asked. The repository takes the second input as a string, and
        // the preferences use the private shared preferences named wallet.
        return CheckoutViewModelFactory(
            value(configuration), Provider { app.time.ClockSource(System::currentTimeMillis) }, Provider { PaymentRepository(input(1) as String) },
            Provider { customer }, Provider { SessionStore() }, Provider { AnalyticsTracker { event, _ -> Log.d("Checkout", event) } },
            value(PaymentViewModel(configuration.intentId)),
            Provider { PreferencesStore((application as Context).getSharedPreferences("wallet", 0)) }, value(savedState as SavedStateHandle),
            value(ResultHandler()), Provider { EventLogger { message, error -> Log.w("Checkout", message, error) } },
            value(null), Provider { UiDispatcher(Dispatchers.Main) }, value(IoDispatcher((work as WorkContext).context)),
        ).get()
    }

    /**
     * createNullable accepts null, which the factory's null argument needs.
     */
    private fun value(value: Any?) = InstanceFactory.createNullable(value) as InstanceFactory<*>
}
