package app.checkout;

import androidx.lifecycle.SavedStateHandle;
import app.addresselement.UiDispatcher;
import app.analytics.AnalyticsTracker;
import app.config.CheckoutConfiguration;
import app.customer.CustomerRepository;
import app.customer.SessionStore;
import app.di.DependencyFactory;
import app.di.DependencyProvider;
import app.di.InstanceHolder;
import app.di.factories.ProviderFactory;
import app.logging.EventLogger;
import app.payment.PaymentRepository;
import app.preferences.PreferencesStore;
import app.time.ClockSource;
import dordevik.bank.IoDispatcher;

/**
 * Each get call builds a new CheckoutViewModel from fourteen dependencies.
 */
public final class CheckoutViewModelFactory implements DependencyFactory {

    /**
     * InstanceHolder fields are read through instance. The others are resolved through get on
     * every build.
     */
    public final InstanceHolder config;
    public final DependencyProvider logger;
    public final DependencyProvider customerRepository;
    public final DependencyProvider preferences;
    public final DependencyProvider uiDispatcher;
    public final DependencyProvider paymentRepository;
    public final InstanceHolder resultHandler;
    public final DependencyProvider analytics;
    public final InstanceHolder navigator;
    public final DependencyProvider sessionStore;
    public final InstanceHolder paymentMethodSource;
    public final InstanceHolder errorReporter;
    public final ProviderFactory clock;
    public final InstanceHolder ioDispatcher;

    /**
     * Parameter order differs from field order. It matches the CheckoutViewModel constructor
     * arguments used in get.
     */
    public CheckoutViewModelFactory(
            InstanceHolder config,
            ProviderFactory clock,
            DependencyProvider paymentRepository,
            DependencyProvider customerRepository,
            DependencyProvider sessionStore,
            DependencyProvider analytics,
            InstanceHolder errorReporter,
            DependencyProvider preferences,
            InstanceHolder navigator,
            InstanceHolder resultHandler,
            DependencyProvider logger,
            InstanceHolder paymentMethodSource,
            DependencyProvider uiDispatcher,
            InstanceHolder ioDispatcher
    ) {
        this.config = config;
        this.clock = clock;
        this.paymentRepository = paymentRepository;
        this.customerRepository = customerRepository;
        this.sessionStore = sessionStore;
        this.analytics = analytics;
        this.errorReporter = errorReporter;
        this.preferences = preferences;
        this.navigator = navigator;
        this.resultHandler = resultHandler;
        this.logger = logger;
        this.paymentMethodSource = paymentMethodSource;
        this.uiDispatcher = uiDispatcher;
        this.ioDispatcher = ioDispatcher;
    }

    /**
     * Every call resolves all providers again and returns a distinct CheckoutViewModel.
     */
    @Override public final Object get() {
        CheckoutConfiguration config = (CheckoutConfiguration) this.config.instance;
        ClockSource clock = (ClockSource) this.clock.get();
        PaymentRepository paymentRepository = (PaymentRepository) this.paymentRepository.get();
        CustomerRepository customerRepository = (CustomerRepository) this.customerRepository.get();
        SessionStore sessionStore = (SessionStore) this.sessionStore.get();
        AnalyticsTracker analytics = (AnalyticsTracker) this.analytics.get();
        // The errorReporter holder is cast to PaymentViewModel. A holder of any other type fails
        // here with ClassCastException.
        PaymentViewModel errorReporter = (PaymentViewModel) this.errorReporter.instance;
        PreferencesStore preferences = (PreferencesStore) this.preferences.get();
        // navigator must hold a SavedStateHandle, or this cast throws ClassCastException.
        SavedStateHandle navigator = (SavedStateHandle) this.navigator.instance;
        ResultHandler resultHandler = (ResultHandler) this.resultHandler.instance;
        EventLogger logger = (EventLogger) this.logger.get();
        PaymentMethodParcelable paymentMethodSource = (PaymentMethodParcelable) this.paymentMethodSource.instance;
        UiDispatcher uiDispatcher = (UiDispatcher) this.uiDispatcher.get();
        IoDispatcher ioDispatcher = (IoDispatcher) this.ioDispatcher.instance;
        // Arguments are positional, so keep this order aligned with the CheckoutViewModel
        // constructor.
        return new CheckoutViewModel(
                config,
                clock,
                paymentRepository,
                customerRepository,
                sessionStore,
                analytics,
                errorReporter,
                preferences,
                navigator,
                resultHandler,
                logger,
                paymentMethodSource,
                uiDispatcher,
                ioDispatcher
        );
    }
}
