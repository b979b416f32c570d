/*
 * Builds a sheet-level provider graph from six modules, the Application, a SavedStateHandle and a
 * publishable key. The constructor assigns each provider from ones already set, so its statements
 * must keep dependency order. Several factories repeat AppComponent's constructor calls with the
 * same indices, but they are fed flagProvider's fixed PaymentSheet set instead of a
 * caller-supplied set. DoubleCheck-wrapped providers create their value once and then return it
 * memoized. buildSession reads the memoized config, settings and flag providers and combines them
 * with the Application into a Session, rethrowing any failure unchanged.
 */
package injection;

import data.DataFactory;
import data.Repository;

import app.runtime.RuntimeFactory;

import flow.CoordinatorFactory;
import flow.HandlerFactory;

import launch.LauncherFactory;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import payment.wallet.PaymentConfigFactory;

import java.util.Set;

import modules.CoreModule;
import modules.ExtraModule;

import app.state.CheckoutStateFactory;
import app.state.CheckoutViewModel;

import assisted.AssistedModule;

import config.ConfigSource;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import factories.CompositeFactory;

import handlers.PaymentConfiguration;
import handlers.StateFactory;

import intents.IntentFactory;

import keys.KeyFactory;

import network.NetworkModule;

import reactive.ReactiveModule;

import requests.RequestFactory;

import session.Session;

import settings.SessionSettings;

import storage.StoreFactory;

import stores.PreferenceFactory;

import strategy.StrategyFactory;

import workcontext.WorkContext;

public final class SheetComponent {
    public final Provider completeModeProvider;

    public final CheckoutViewModel launcherProvider;

    public final Provider resultProvider;

    public final Provider configProvider;

    public final DataFactory headerProvider;

    public final StoreFactory fileStore;

    public final Provider clockProvider;

    public final DataFactory networkHeaders;

    public final RequestFactory formProvider;

    public final Provider requestProvider;

    public final Provider sharedProvider;

    public final Provider loggerProvider;

    public final Provider clientProvider;

    public final Provider orchestratorProvider;

    public final Provider navigationProvider;

    public final Factory publishableKeyProvider;

    public final Provider flagProvider;

    public final StoreFactory cacheStore;

    public final Provider validatorProvider;

    public final RuntimeFactory keyModule;

    public final PaymentConfigFactory sessionModule;

    public final RequestFactory observerProvider;

    public final Provider sheetLauncher;

    public final Provider confirmProvider;

    public final Provider lazyFactory;

    public final Provider viewModelProvider;

    public final Provider fallbackProvider;

    public final CheckoutViewModel signalProvider;

    public final RuntimeFactory dependencyModule;

    public final CompositeFactory retrofitProvider;

    /**
     * Kept as a raw value beside appContextProvider because buildSession passes it directly to
     * SessionSettings.
     */
    public final Application application;

    public final RuntimeFactory contextHolder;

    public final IntentFactory intentProvider;

    public final Provider settingsProvider;

    public final Provider savedStateProvider;

    public final CoordinatorFactory paymentCoordinator;

    public final RequestFactory analyticsModule;

    public final PaymentConfigFactory stateModule;

    public final Provider mapperProvider;

    public final Factory appContextProvider;

    public final StrategyFactory strategyModule;

    /**
     * Set by a field initializer, so it is ready before the constructor body hands this to
     * ServiceProvider.
     */
    public final SheetComponent selfComponent = this;

    public SheetComponent(
            CoreModule analyticsModule,
            NetworkModule retrofitModule,
            CoreModule coroutineModule,
            ExtraModule initModule,
            ReactiveModule rxJavaModule,
            AssistedModule assistedModule,
            Application app,
            SavedStateHandle store,
            String publishableKey
    ) {
        application = app;
        this.appContextProvider = InstanceFactory.create(app);
        // Index 6, so this memoizes EventReporter.Mode.Complete.
        completeModeProvider = DoubleCheck.provider(ProviderKeys.completeMode);
        // Index 3, a memoized Boolean.FALSE used only as an input to configProvider.
        fallbackProvider = DoubleCheck.provider(ProviderKeys.disabledOption);
        // configProvider and settingsProvider are memoized and feed most later factories;
        // createRepository also reads both of them.
        configProvider = DoubleCheck.provider(new PreferenceFactory(initModule, this.fallbackProvider, 10));
        settingsProvider = DoubleCheck.provider(new RequestFactory(22, coroutineModule));
        networkHeaders = new DataFactory(this.configProvider, settingsProvider, 0);
        fileStore = new StoreFactory(appContextProvider, this.settingsProvider, this.configProvider, 4);
        contextHolder = new RuntimeFactory(appContextProvider, 26);
        sessionModule = new PaymentConfigFactory(contextHolder, 1);
        // A fixed set holding "PaymentSheet" from index 7 stands where AppComponent takes a
        // caller-supplied set, and buildSession reads it too.
        flagProvider = DoubleCheck.provider(ProviderKeys.paymentSheetSet);
        cacheStore = new StoreFactory(this.appContextProvider, this.sessionModule, this.flagProvider, 6);
        // Index 2, the TimingTracker singleton, checked for null on first get.
        clockProvider = DoubleCheck.provider(ProviderKeys.protobufRegistry);
        publishableKeyProvider = InstanceFactory.create(publishableKey);
        // This local is used only by requestProvider.
        KeyFactory keyFactory = new KeyFactory(this.publishableKeyProvider, 9);
        keyModule = new RuntimeFactory(this.appContextProvider, 0);
        // Takes networkHeaders, fileStore, cacheStore, clockProvider and keyModule, so it must
        // follow all of their assignments.
        requestProvider = DoubleCheck.provider(new LauncherFactory(this.appContextProvider, this.completeModeProvider, this.networkHeaders, this.fileStore, this.cacheStore, this.clockProvider, keyFactory, this.settingsProvider, keyModule, 3));
        clientProvider = DoubleCheck.provider(new DataFactory(this.appContextProvider, this.settingsProvider, 9));
        headerProvider = new DataFactory(this.networkHeaders, this.cacheStore, 6);
        retrofitProvider = new CompositeFactory(retrofitModule, appContextProvider, configProvider, headerProvider, 4);
        // In the constructor the CoreModule parameter analyticsModule hides this RequestFactory
        // field, so later reads say this.analyticsModule explicitly; dropping this. would pass the
        // module instead.
        this.analyticsModule = new RequestFactory(20, analyticsModule);
        paymentCoordinator = new CoordinatorFactory(this.appContextProvider, this.sessionModule, this.analyticsModule, this.settingsProvider, this.flagProvider, this.cacheStore, this.networkHeaders, this.configProvider);
        // The RequestFactory and RuntimeFactory built inline are not stored, so intentProvider is
        // the only thing that holds them.
        intentProvider = new IntentFactory(this.paymentCoordinator, this.contextHolder, this.settingsProvider, new RequestFactory(18, rxJavaModule), new RuntimeFactory(this.appContextProvider, 28), 6);
        confirmProvider = DoubleCheck.provider(new HandlerFactory(this.paymentCoordinator, this.contextHolder, this.configProvider, this.headerProvider, this.settingsProvider, this.flagProvider));
        // launcherProvider and signalProvider are CheckoutViewModel instances with indices 0 and
        // 1, built over confirmProvider and sheetLauncher.
        launcherProvider = new CheckoutViewModel(confirmProvider, 0);
        // Index 0 yields a FlowBuilder for this component, and the DoubleCheck on the next line
        // builds the RuntimeFactory result from it once.
        ServiceProvider serviceProvider = new ServiceProvider(this, 0);
        sheetLauncher = DoubleCheck.provider(new RuntimeFactory(serviceProvider, 2));
        signalProvider = new CheckoutViewModel(sheetLauncher, 1);
        stateModule = new PaymentConfigFactory(contextHolder, 2);
        mapperProvider = DoubleCheck.provider(new RequestFactory(21, initModule));
        // coordinatorArgs and stateArgs are locals that only formProvider keeps.
        LauncherFactory coordinatorArgs = new LauncherFactory(assistedModule, appContextProvider, sessionModule, stateModule, this.analyticsModule, paymentCoordinator, settingsProvider, configProvider, mapperProvider, this.headerProvider);
        StateFactory stateArgs = new StateFactory(this.requestProvider, coordinatorArgs, settingsProvider, launcherProvider, sheetLauncher, completeModeProvider, configProvider, 4);
        formProvider = new RequestFactory(assistedModule, stateArgs, 15);
        lazyFactory = DoubleCheck.provider(new RuntimeFactory(appContextProvider, 3));
        observerProvider = new RequestFactory(9, headerProvider);
        sharedProvider = DoubleCheck.provider(ProviderKeys.analyticsRequest);
        dependencyModule = new RuntimeFactory(this.appContextProvider, 19);
        // Takes sixteen providers, each of which must be assigned above this line.
        viewModelProvider = DoubleCheck.provider(new CheckoutStateFactory(clientProvider, retrofitProvider, intentProvider, confirmProvider, configProvider, requestProvider, headerProvider, settingsProvider, launcherProvider, signalProvider, formProvider, lazyFactory, observerProvider, keyModule, sharedProvider, dependencyModule));
        orchestratorProvider = DoubleCheck.provider(new RuntimeFactory(sheetLauncher, 22));
        loggerProvider = DoubleCheck.provider(ProviderKeys.disabledFeature);
        // Index 1 yields a FlowStarter; this local feeds only navigationProvider.
        ServiceProvider serviceProvider2 = new ServiceProvider(this, 1);
        // The nested PreferenceFactory tree, with indices 3, 4 and 2, repeats AppComponent's
        // preferenceStore but is built inline and not stored.
        navigationProvider = DoubleCheck.provider(new CompositeFactory(serviceProvider2, publishableKeyProvider, new PreferenceFactory(new PreferenceFactory(publishableKeyProvider, this.analyticsModule, 3), new PreferenceFactory(paymentCoordinator, headerProvider, 4), 2), lazyFactory));
        savedStateProvider = DoubleCheck.provider(new RuntimeFactory(InstanceFactory.create(store), 27));
        // strategyModule keeps the unwrapped factory, while validatorProvider on the next line is
        // its memoized view.
        this.strategyModule = new StrategyFactory(networkHeaders, cacheStore, headerProvider, settingsProvider, configProvider, clockProvider, 0);
        validatorProvider = DoubleCheck.provider(strategyModule);
        // Its memoized DataFactory with index 7 repeats AppComponent's analyticsProvider but is
        // built inline and not stored.
        resultProvider = DoubleCheck.provider(new LauncherFactory(appContextProvider, this.analyticsModule, sessionModule, stateModule, paymentCoordinator, DoubleCheck.provider(new DataFactory(configProvider, settingsProvider, 7)), settingsProvider, mapperProvider, headerProvider, 2));
    }

    /**
     * Builds a Session from a new Repository and from SessionSettings made of the Application, a
     * PaymentConfiguration derived from contextHolder, and the memoized flag set. Any Throwable,
     * checked or not, leaves through rethrowUnchecked unchanged. The throw after that call is
     * never reached and only ensures no path ends without returning.
     */
    public static final Session buildSession(SheetComponent sheetComponent) {
        try {
            Repository repository = sheetComponent.createRepository();
            PaymentConfiguration configuration = PaymentConfigFactory.createPaymentConfiguration(sheetComponent.contextHolder);
            // Unchecked cast; flagProvider yields the Set from index 7.
            Set flags = (Set) sheetComponent.flagProvider.get();
            SessionSettings settings = new SessionSettings(sheetComponent.application, configuration, flags);

            return new Session(repository, settings);
        } catch (Throwable thrown) {
            rethrowUnchecked(thrown);

            throw new RuntimeException();
        }
    }

    /**
     * Each call builds a new Repository, but its ConfigSource and WorkContext come from memoized
     * providers, so repeated calls share them.
     */
    public final Repository createRepository() {
        return new Repository((ConfigSource) configProvider.get(), (WorkContext) settingsProvider.get());
    }

    // Rethrows the throwable as is, without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so the
        // original throwable propagates with its own type.
        throw (T) thrown;
    }
}
