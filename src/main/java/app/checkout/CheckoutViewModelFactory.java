/*
 * Dagger factory that builds a CheckoutViewModel from fourteen injected sources. Each get call
 * reads every provider or bound instance once, casts each result to the type the view model takes,
 * and passes them on, returning a new view model every time. Fields are assigned by name, so their
 * declaration order has no effect. The factory constructor's parameter order mirrors the view
 * model's, and callers must pass sources in that order.
 */
package app.checkout;

import androidx.lifecycle.SavedStateHandle;
import app.addresselement.UiDispatcher;
import app.analytics.AnalyticsTracker;
import app.config.CheckoutConfiguration;
import app.customer.CustomerRepository;
import app.customer.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.InstanceFactory;
import app.logging.EventLogger;
import app.payment.PaymentRepository;
import app.preferences.PreferencesStore;
import app.time.ClockSource;
import dordevik.bank.IoDispatcher;

public final class CheckoutViewModelFactory implements Factory {

    /**
     * Fields typed InstanceFactory wrap an instance bound when the graph is built; the others are
     * javax.inject Providers, queried on each get.
     */
    public final InstanceFactory config;
    public final Provider logger;
    public final Provider customerRepository;
    public final Provider preferences;
    public final Provider uiDispatcher;
    public final Provider paymentRepository;
    public final InstanceFactory resultHandler;
    public final Provider analytics;
    public final InstanceFactory savedState;
    public final Provider sessionStore;
    public final InstanceFactory paymentMethodSource;
    public final InstanceFactory payment;
    public final Provider clock;
    public final InstanceFactory ioDispatcher;

    /**
     * Parameters arrive in the same order CheckoutViewModel's constructor takes them; swapping two
     * Provider arguments still compiles but wires the wrong dependency, which only fails at a cast
     * in get.
     */
    public CheckoutViewModelFactory(
            InstanceFactory config,
            Provider clock,
            Provider paymentRepository,
            Provider customerRepository,
            Provider sessionStore,
            Provider analytics,
            InstanceFactory payment,
            Provider preferences,
            InstanceFactory savedState,
            InstanceFactory resultHandler,
            Provider logger,
            InstanceFactory paymentMethodSource,
            Provider uiDispatcher,
            InstanceFactory ioDispatcher
    ) {
        this.config = config;
        this.clock = clock;
        this.paymentRepository = paymentRepository;
        this.customerRepository = customerRepository;
        this.sessionStore = sessionStore;
        this.analytics = analytics;
        this.payment = payment;
        this.preferences = preferences;
        this.savedState = savedState;
        this.resultHandler = resultHandler;
        this.logger = logger;
        this.paymentMethodSource = paymentMethodSource;
        this.uiDispatcher = uiDispatcher;
        this.ioDispatcher = ioDispatcher;
    }

    /**
     * Sources are read in view model constructor order, so any with side effects run in that
     * sequence, and a wrong-typed value fails its cast before the view model is built.
     */
    @Override public final Object get() {
        CheckoutConfiguration config = (CheckoutConfiguration) this.config.get();
        ClockSource clock = (ClockSource) this.clock.get();
        PaymentRepository paymentRepository = (PaymentRepository) this.paymentRepository.get();
        CustomerRepository customerRepository = (CustomerRepository) this.customerRepository.get();
        SessionStore sessionStore = (SessionStore) this.sessionStore.get();
        AnalyticsTracker analytics = (AnalyticsTracker) this.analytics.get();
        // The payment holder is cast to PaymentViewModel. A holder of any other type fails
        // here with ClassCastException.
        PaymentViewModel payment = (PaymentViewModel) this.payment.get();
        PreferencesStore preferences = (PreferencesStore) this.preferences.get();
        // savedState must hold a SavedStateHandle, or this cast throws ClassCastException.
        SavedStateHandle savedState = (SavedStateHandle) this.savedState.get();
        ResultHandler resultHandler = (ResultHandler) this.resultHandler.get();
        EventLogger logger = (EventLogger) this.logger.get();
        // Bound through InstanceFactory, so every view model from this factory receives the same
        // payment method source object.
        PaymentMethodParcelable paymentMethodSource = (PaymentMethodParcelable) this.paymentMethodSource.get();
        UiDispatcher uiDispatcher = (UiDispatcher) this.uiDispatcher.get();
        IoDispatcher ioDispatcher = (IoDispatcher) this.ioDispatcher.get();
        // Arguments must stay in the view model constructor's order, which the local variables
        // above already follow.
        return new CheckoutViewModel(
                config,
                clock,
                paymentRepository,
                customerRepository,
                sessionStore,
                analytics,
                payment,
                preferences,
                savedState,
                resultHandler,
                logger,
                paymentMethodSource,
                uiDispatcher,
                ioDispatcher
        );
    }
}
