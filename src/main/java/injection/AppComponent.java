/*
 * Builds an application-level graph of providers from modules, the Application, a
 * SavedStateHandle, a feature set and a publishable key. The constructor builds each provider from
 * fields assigned before it, so its statements must keep dependency order; moving one earlier
 * would pass a still-null field into a factory. Providers wrapped with DoubleCheck create their
 * value once and then return that same memoized instance. NetworkProvider instances keep a
 * back-reference to this component and reach it through self.
 */
package injection;

import data.DataFactory;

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

import client.ClientModule;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import factories.CompositeFactory;

import keys.KeyFactory;

import requests.RequestFactory;

import storage.StoreFactory;

import stores.PreferenceFactory;

import strategy.StrategyFactory;

public final class AppComponent {
    public final Provider hostProvider;

    public final RuntimeFactory applicationModule;

    public final Provider googlePayProvider;

    public final Provider customerProvider;

    public final DataFactory repositoryProvider;

    public final StoreFactory featureFlags;

    public final Provider paymentFlowProvider;

    public final Factory applicationInstance;

    public final PreferenceFactory preferenceStore;

    public final PreferenceFactory configStore;

    public final Factory resourcesProvider;

    public final Provider analyticsProvider;

    public final PaymentConfigFactory contextModule;

    public final Provider dispatcherProvider;

    public final RequestFactory requestFactory;

    public final Provider clientSecretProvider;

    public final CoordinatorFactory sessionProvider;

    public final Provider viewModelProvider;

    public final RuntimeFactory savedStateModule;

    public final Provider httpClientProvider;

    public final Provider viewProvider;

    public final Factory publishableKey;

    public final PaymentConfigFactory handlerModule;

    public final DataFactory cacheProvider;

    public final Factory setProvider;

    public final NetworkProvider networkClientProvider;

    public final Provider ownerProvider;

    public final Provider linkProvider;

    public final StoreFactory dataStoreProvider;

    /**
     * Set by a field initializer, so it already holds this when the constructor body hands the
     * component to NetworkProvider.
     */
    public final AppComponent self = this;

    /**
     * app and resources are both Application values: app feeds most factories through
     * applicationInstance, while resources reaches only resourcesProvider and savedStateModule.
     */
    public AppComponent(
            CoreModule appModule,
            ClientModule clientModule,
            CoreModule configModule,
            ExtraModule extraModule,
            Application app,
            Application resources,
            SavedStateHandle owner,
            Set featureSet,
            String publishableKey
    ) {
        // The object built from the SavedStateHandle is created at most once, so every consumer of
        // ownerProvider shares it.
        ownerProvider = DoubleCheck.provider(new RuntimeFactory(InstanceFactory.create(owner), 27));
        // Index 0 makes get return a FlowStarter; the provider only stores this, so the half-built
        // component is not read until get runs.
        networkClientProvider = new NetworkProvider(this, 0);
        this.publishableKey = InstanceFactory.create(publishableKey);
        requestFactory = new RequestFactory(20, appModule);
        // Needs publishableKey and requestFactory from the lines above; configStore is later
        // nested into preferenceStore.
        configStore = new PreferenceFactory(this.publishableKey, requestFactory, 3);
        applicationInstance = InstanceFactory.create(app);
        applicationModule = new RuntimeFactory(applicationInstance, 26);
        contextModule = new PaymentConfigFactory(applicationModule, 1);
        clientSecretProvider = DoubleCheck.provider(new RequestFactory(22, configModule));
        setProvider = InstanceFactory.create(featureSet);
        featureFlags = new StoreFactory(applicationInstance, contextModule, setProvider, 6);
        // This local shadows the field and holds a memoized Boolean.FALSE from index 3, used only
        // as an input to the field's PreferenceFactory.
        Provider httpClientProvider = DoubleCheck.provider(ProviderKeys.disabledOption);
        // The field, not the local above, is what every later factory receives through
        // this.httpClientProvider.
        this.httpClientProvider = DoubleCheck.provider(new PreferenceFactory(extraModule, httpClientProvider, 10));
        repositoryProvider = new DataFactory(this.httpClientProvider, clientSecretProvider, 0);
        // Takes eight inputs, so it must follow the assignments of repositoryProvider,
        // featureFlags and httpClientProvider.
        sessionProvider = new CoordinatorFactory(applicationInstance, contextModule, this.requestFactory, clientSecretProvider, setProvider, featureFlags, repositoryProvider, this.httpClientProvider);
        cacheProvider = new DataFactory(this.repositoryProvider, this.featureFlags, 6);
        // Nests two PreferenceFactory instances with indices 4 and 2, so configStore,
        // sessionProvider and cacheProvider must all be assigned first.
        preferenceStore = new PreferenceFactory(this.configStore, new PreferenceFactory(this.sessionProvider, this.cacheProvider, 4), 2);
        // Uses the field networkClientProvider with index 0, not the index-1 local created near
        // the end of the constructor.
        viewModelProvider = DoubleCheck.provider(new CompositeFactory(networkClientProvider, this.publishableKey, preferenceStore, DoubleCheck.provider(new RuntimeFactory(this.applicationInstance, 3))));
        dispatcherProvider = DoubleCheck.provider(new RequestFactory(16, clientModule));
        dataStoreProvider = new StoreFactory(applicationInstance, this.clientSecretProvider, this.httpClientProvider, 4);
        // protobufRegistry is ConstantProvider index 2, so this memoizes the TimingTracker
        // singleton.
        hostProvider = DoubleCheck.provider(ProviderKeys.protobufRegistry);
        // Consumes dispatcherProvider, dataStoreProvider and hostProvider, which are assigned on
        // the three lines above.
        paymentFlowProvider = DoubleCheck.provider(new LauncherFactory(applicationInstance, dispatcherProvider, repositoryProvider, dataStoreProvider, this.featureFlags, hostProvider, new KeyFactory(this.publishableKey, 9), this.clientSecretProvider, new RuntimeFactory(applicationInstance, 0), 3));

        googlePayProvider = DoubleCheck.provider(new HandlerFactory(sessionProvider, applicationModule, this.httpClientProvider, cacheProvider, this.clientSecretProvider, setProvider));

        // This local shadows the field: index 1 yields a FlowBuilder and feeds only linkProvider,
        // while the field keeps the index-0 FlowStarter provider.
        NetworkProvider networkClientProvider = new NetworkProvider(this, 1);
        // The local is one memoized layer over the FlowBuilder provider, and the field on the next
        // line wraps it in a second memoized RuntimeFactory.
        Provider linkProvider = DoubleCheck.provider(new RuntimeFactory(networkClientProvider, 2));
        this.linkProvider = DoubleCheck.provider(new RuntimeFactory(linkProvider, 22));
        customerProvider = DoubleCheck.provider(new StrategyFactory(this.repositoryProvider, this.featureFlags, this.cacheProvider, this.clientSecretProvider, this.httpClientProvider, this.hostProvider, 0));
        resourcesProvider = InstanceFactory.create(resources);
        handlerModule = new PaymentConfigFactory(applicationModule, 2);
        analyticsProvider = DoubleCheck.provider(new DataFactory(this.httpClientProvider, this.clientSecretProvider, 7));
        // Reads resourcesProvider, handlerModule and analyticsProvider, so it must follow the
        // lines that assign them.
        viewProvider = DoubleCheck.provider(new LauncherFactory(this.resourcesProvider, this.requestFactory, this.contextModule, this.handlerModule, this.sessionProvider, this.analyticsProvider, this.clientSecretProvider, DoubleCheck.provider(new RequestFactory(21, extraModule)), this.cacheProvider, 2));
        // Built from resources, not from the SavedStateHandle, which only ownerProvider holds.
        savedStateModule = new RuntimeFactory(this.resourcesProvider, 19);
    }
}
