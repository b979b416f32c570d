package injection;

import data.DataFactory;

import app.runtime.RuntimeFactory;

import flow.CoordinatorFactory;
import flow.HandlerFactory;

import launch.LauncherFactory;

import android.app.Application;

import androidx.lifecycle.e0_2;

import payment.wallet.PaymentConfigFactory;

import java.util.Set;

import modules.CoreModule;
import modules.ExtraModule;

import client.ClientModule;

import di.CachedDependency;
import di.Dependency;
import di.FixedDependency;

import factories.CompositeFactory;

import keys.KeyFactory;

import requests.RequestFactory;

import storage.StoreFactory;

import stores.PreferenceFactory;

import strategy.StrategyFactory;

/**
 * Wires the app-level graph entirely in the constructor. Because the fields are final and read
 * before later ones are built, the order of the assignments matters.
 */
public final class AppComponent {
    public final Dependency hostProvider;

    public final RuntimeFactory applicationModule;

    public final Dependency googlePayProvider;

    public final Dependency customerProvider;

    public final DataFactory repositoryProvider;

    public final StoreFactory featureFlags;

    public final Dependency paymentFlowProvider;

    public final FixedDependency applicationInstance;

    public final PreferenceFactory preferenceStore;

    public final PreferenceFactory configStore;

    public final FixedDependency resourcesProvider;

    public final Dependency analyticsProvider;

    public final PaymentConfigFactory contextModule;

    public final Dependency dispatcherProvider;

    public final RequestFactory requestFactory;

    public final Dependency clientSecretProvider;

    public final CoordinatorFactory sessionProvider;

    public final Dependency viewModelProvider;

    public final RuntimeFactory savedStateModule;

    public final Dependency httpClientProvider;

    public final Dependency viewProvider;

    public final FixedDependency publishableKey;

    public final PaymentConfigFactory handlerModule;

    public final DataFactory cacheProvider;

    public final FixedDependency setProvider;

    public final NetworkProvider networkClientProvider;

    public final Dependency ownerProvider;

    public final Dependency linkProvider;

    public final StoreFactory dataStoreProvider;

    /**
     * Field initializers run before the constructor body, so self is already set when the
     * NetworkProvider instances are created below. Those instances read self only when get runs.
     */
    public final AppComponent self = this;

    public AppComponent(
            CoreModule appModule,
            ClientModule clientModule,
            CoreModule configModule,
            ExtraModule extraModule,
            Application app,
            Application resources,
            e0_2 owner,
            Set featureSet,
            String publishableKey
    ) {
        ownerProvider = CachedDependency.of(new RuntimeFactory(FixedDependency.of(owner), 27));
        networkClientProvider = new NetworkProvider(this, 0);
        this.publishableKey = FixedDependency.of(publishableKey);
        requestFactory = new RequestFactory(20, appModule);
        // configStore captures this.publishableKey and requestFactory, so both must be assigned
        // first.
        configStore = new PreferenceFactory(this.publishableKey, requestFactory, 3);
        applicationInstance = FixedDependency.of(app);
        applicationModule = new RuntimeFactory(applicationInstance, 26);
        contextModule = new PaymentConfigFactory(applicationModule, 1);
        clientSecretProvider = CachedDependency.of(new RequestFactory(22, configModule));
        setProvider = FixedDependency.of(featureSet);
        featureFlags = new StoreFactory(applicationInstance, contextModule, setProvider, 6);
        // This local wraps the disabledOption constant. The field of the same name is set on the
        // next line and wraps the local again, together with extraModule.
        Dependency httpClientProvider = CachedDependency.of(ProviderKeys.disabledOption);
        this.httpClientProvider = CachedDependency.of(new PreferenceFactory(extraModule, httpClientProvider, 10));
        Dependency clientSecretProvider = this.clientSecretProvider;
        repositoryProvider = new DataFactory(this.httpClientProvider, clientSecretProvider, 0);
        FixedDependency applicationInstance = this.applicationInstance;
        StoreFactory featureFlags = this.featureFlags;
        DataFactory repositoryProvider = this.repositoryProvider;
        // Despite its name, this local holds httpClientProvider, not the requestFactory field. The
        // call below passes both, the field as this.requestFactory.
        Dependency requestFactory = this.httpClientProvider;
        sessionProvider = new CoordinatorFactory(applicationInstance, contextModule, this.requestFactory, clientSecretProvider, setProvider, featureFlags, repositoryProvider, requestFactory);
        cacheProvider = new DataFactory(this.repositoryProvider, this.featureFlags, 6);
        // Reading a final field before it is assigned does not compile. configStore,
        // sessionProvider and cacheProvider therefore must be set above this line.
        preferenceStore = new PreferenceFactory(this.configStore, new PreferenceFactory(this.sessionProvider, this.cacheProvider, 4), 2);
        // This uses the index 0 NetworkProvider stored in the field, not the index 1 one created
        // further down.
        viewModelProvider = CachedDependency.of(new CompositeFactory(networkClientProvider, this.publishableKey, preferenceStore, CachedDependency.of(new RuntimeFactory(this.applicationInstance, 3))));
        dispatcherProvider = CachedDependency.of(new RequestFactory(16, clientModule));
        dataStoreProvider = new StoreFactory(applicationInstance, this.clientSecretProvider, this.httpClientProvider, 4);
        // This is index 2 of ConstantProvider, so get returns TimingTracker.instance.
        hostProvider = CachedDependency.of(ProviderKeys.protobufRegistry);
        paymentFlowProvider = CachedDependency.of(new LauncherFactory(applicationInstance, dispatcherProvider, repositoryProvider, dataStoreProvider, this.featureFlags, hostProvider, new KeyFactory(this.publishableKey, 9), this.clientSecretProvider, new RuntimeFactory(applicationInstance, 0), 3));

        googlePayProvider = CachedDependency.of(new HandlerFactory(sessionProvider, applicationModule, this.httpClientProvider, cacheProvider, this.clientSecretProvider, setProvider));

        // This local shadows the field. It is a second NetworkProvider with index 1 (FlowBuilder),
        // while the field keeps the index 0 instance.
        NetworkProvider networkClientProvider = new NetworkProvider(this, 1);
        Dependency linkProvider = CachedDependency.of(new RuntimeFactory(networkClientProvider, 2));
        // The cached RuntimeFactory built with 2 is wrapped again in a RuntimeFactory built with
        // 22, and that layer is cached as well.
        this.linkProvider = CachedDependency.of(new RuntimeFactory(linkProvider, 22));
        customerProvider = CachedDependency.of(new StrategyFactory(this.repositoryProvider, this.featureFlags, this.cacheProvider, this.clientSecretProvider, this.httpClientProvider, this.hostProvider, 0));
        // resources is a separate Application argument, used only here. It reaches
        // savedStateModule and viewProvider through resourcesProvider.
        resourcesProvider = FixedDependency.of(resources);
        handlerModule = new PaymentConfigFactory(applicationModule, 2);
        // This is the same object as this.httpClientProvider under another name.
        Dependency requestFactory2 = this.httpClientProvider;
        analyticsProvider = CachedDependency.of(new DataFactory(requestFactory2, this.clientSecretProvider, 7));
        viewProvider = CachedDependency.of(new LauncherFactory(this.resourcesProvider, this.requestFactory, this.contextModule, this.handlerModule, this.sessionProvider, this.analyticsProvider, this.clientSecretProvider, CachedDependency.of(new RequestFactory(21, extraModule)), this.cacheProvider, 2));
        savedStateModule = new RuntimeFactory(this.resourcesProvider, 19);
    }
}
