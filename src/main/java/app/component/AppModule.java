/*
 * Builds the application's object graph in one pass of the constructor from six inputs, which are
 * the Application, a SavedStateHandle, a config source, an env provider, a possibly null
 * connectivity source and a ComponentHolder. Each input is wrapped as a Factory, and these are
 * combined into intermediate factories that feed one another. The results go into public final
 * fields for callers to resolve. Bindings wrapped in DoubleCheck.provider compute their value on
 * the first get and return that same object afterward, while bare factories get no caching here.
 * The closing *Instance fields each wrap one feature factory in InstanceFactory, so every get
 * returns that fixed object.
 */
package app.component;

import actions.ActionFactory;
import actions.ConfigSource;

import android.app.Application;

import androidx.appcompat.widget.j1_2;
import androidx.lifecycle.SavedStateHandle;

import assembly.BundleFactory;
import assembly.ProviderBundle;

import binders.BinderFactory;

import blocks.BlockFactory;

import builders.BuilderFactory;
import builders.FormatterProvider;

import bundles.LabelBundle;

import cards.CardDependencies;
import cards.CardFactory;

import chains.ChainFactory;

import checkout.CheckoutFactory;
import checkout.CheckoutProvider;

import clients.ClientBinding;
import clients.ClientFactory;
import clients.ClientSetupFactory;
import clients.PairedInts;

import combined.CombinedFactory;

import composers.ComposerFactory;

import connectivity.ConnectivitySource;

import details.ExtendedDetails;

import dialogs.DialogFactory;

import email.EmailFactory;

import env.EnvProvider;

import executors.Defaults;
import executors.ExecutorFactory;
import executors.ExecutorSetup;

import forms.FormFactory;

import handlers.HandlerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import labels.IdLabel;

import links.LinkFactory;

import lists.ListFactory;

import menus.MenuFactory;

import messages.MessageFactory;

import observers.ObserverFactory;

import pages.PageFactory;

import pairs.PairFactory;

import panels.PanelFactory;

import reducers.ReducerFactory;
import reducers.SinkFactory;

import routes.RouteFactory;

import runtime.RuntimeFactory;

import sections.SectionFactory;

import singletons.SingletonFactory;

import slots.SlotFactory;

import sources.SourceFactory;

import stores.StoreFactory;

import tiles.TileFactory;

import triples.TripleFactory;

import ui.UiFactory;

import widgets.WidgetFactory;

import wrappers.WrapperFactory;

// Wires the dependency graph: each field is a provider or factory for one binding.
public final class AppModule {

    /**
     * Kept raw alongside applicationInstance; the factories in the graph receive the wrapped form,
     * never this field.
     */
    public final Application application;

    public final Provider runtimeProvider;

    public final Factory applicationInstance;

    public final Provider applicationLabel;

    public final Factory componentInstance;

    public final Factory lifecycleInstance;

    public final Provider defaults;

    public final Provider pairedInts;

    public final CombinedFactory combinedSource;

    public final Provider primaryScope;

    public final Provider primaryRuntime;

    public final IdLabel lifecycleLabelFactory;

    public final Provider lifecycleLabel;

    public final Factory configInstance;

    public final IdLabel configLabel;

    public final Factory envInstance;

    public final Provider envLabel;

    public final Provider envPair;

    public final Provider triple;

    public final Provider tertiaryScope;

    public final Provider source;

    public final Provider applicationDetails;

    public final ExecutorSetup executorSetup;

    public final Provider clientFactory;

    public final Provider store;

    public final PairedInts storePair;

    public final IdLabel applicationLabelFactory;

    public final Provider combinedWrapper;

    public final TripleFactory combinedTriple;

    public final Provider scopePair;

    public final ComponentFactory componentFactory;

    public final IdLabel configLabelFactory;

    public final Provider messageFactory;

    public final CombinedFactory messageCombination;

    public final Provider singleton;

    public final Provider actionFactory;

    public final PairFactory sourcePair;

    public final TripleFactory storeTriple;

    public final Provider lifecycleMarker;

    public final Provider lifecycleTag;

    public final ChainFactory chain;

    public final LinkFactory link;

    public final CombinedFactory linkCombination;

    public final IdLabel configTag;

    public final Factory observerInstance;

    public final Factory handlerInstance;

    public final ExecutorSetup sourceExecutor;

    public final PairFactory sourceEnvPair;

    public final RuntimeFactory componentRuntime;

    public final RuntimeFactory componentFallback;

    public final Provider lifecycleEvent;

    public final ExecutorFactory executorFactory;

    public final RuntimeFactory sourceRuntime;

    public final Factory bundleInstance;

    public final Provider lifecyclePair;

    public final Provider lifecycleHandle;

    public final Provider combinedStore;

    public final Provider lifecycleRuntimePair;

    public final RuntimeFactory pairRuntime;

    public final BuilderFactory builderFactory;

    public final Factory sinkInstance;

    public final FormatterProvider formatterProvider;

    public final RuntimeFactory storeRuntime;

    public final Factory labelBundleInstance;

    public final Factory binderInstance;

    public final Factory checkoutInstance;

    public final PairFactory storeEnvPair;

    public final Factory uiInstance;

    public final Factory panelInstance;

    public final Factory sectionInstance;

    public final Factory cardInstance;

    public final Factory slotInstance;

    public final Factory menuInstance;

    public final PairFactory envMessagePair;

    public final Factory emailInstance;

    public final Factory pageInstance;

    public final RuntimeFactory messageRuntime;

    public final PairFactory envSourcePair;

    public final RuntimeFactory messageFallback;

    public final Factory tileInstance;

    public final Factory detailsInstance;

    public final ExecutorSetup envExecutor;

    public final Factory formInstance;

    public final Factory dialogInstance;

    public final Factory widgetInstance;

    /**
     * Construction order follows data flow: each binding is built from ones assigned above it, so
     * a line can move up only past lines it does not read. Of the wrapped arguments, only
     * connectivitySource goes through createNullable; the rest use InstanceFactory.create.
     */
    public AppModule(ComponentHolder componentHolder, ConnectivitySource connectivitySource, SavedStateHandle lifecycleComponent, Application application, ConfigSource configSource, EnvProvider envProvider) {
        this.application = application;
        // Only runtimeProvider reads this cached scope key, so it stays a local.
        Provider secondaryScope = DoubleCheck.provider(ScopeKeys.secondaryKey);
        // runtimeProvider is shared by more than twenty factories below; because it is cached, all
        // of them see the same object once it is first resolved.
        runtimeProvider = DoubleCheck.provider(new RuntimeFactory(secondaryScope, 5));
        // InstanceFactory.create rejects null, so a null Application fails here at construction
        // rather than at first use.
        applicationInstance = InstanceFactory.create(application);
        applicationLabel = DoubleCheck.provider(new IdLabel(applicationInstance, 23));
        // Wraps this module while its constructor is still running; fields assigned after this
        // point stay null until it returns, so resolving it earlier would expose unset fields.
        // ActionFactory is its only reader here.
        componentInstance = InstanceFactory.create(this);
        // Like the Application, lifecycleComponent, configSource and envProvider go through
        // InstanceFactory.create and so must be non-null.
        lifecycleInstance = InstanceFactory.create(lifecycleComponent);
        defaults = DoubleCheck.provider(Defaults.instance);
        Provider quaternaryScope = DoubleCheck.provider(ScopeKeys.quaternaryKey);
        // quaternaryScope is read only here; pairedInts is cached and also reaches combinedSource,
        // clientSetup and scopePair, which therefore share one instance.
        pairedInts = DoubleCheck.provider(new PairedInts(quaternaryScope, runtimeProvider, 4));
        Provider senaryScope = DoubleCheck.provider(ScopeKeys.senaryKey);
        // senaryScope reaches combinedSource both directly and inside this uncached pair; since
        // senaryScope is cached, both routes resolve to the same object.
        PairedInts scopeRuntimePair = new PairedInts(senaryScope, runtimeProvider, 2);
        // combinedSource is not cached itself, yet five bindings read it: source,
        // sourceCombination, componentFactory, cachedComponentFactory and combinedStore.
        combinedSource = new CombinedFactory(pairedInts, scopeRuntimePair, senaryScope, runtimeProvider);
        primaryScope = DoubleCheck.provider(ScopeKeys.primaryKey);
        primaryRuntime = DoubleCheck.provider(new RuntimeFactory(primaryScope, 6));
        // Kept as a bare field so it can be cached twice, here as lifecycleLabel and again as
        // cachedLifecycleLabel for messageFactory.
        lifecycleLabelFactory = new IdLabel(lifecycleInstance, 6);
        lifecycleLabel = DoubleCheck.provider(lifecycleLabelFactory);
        configInstance = InstanceFactory.create(configSource);
        // configLabel stays a bare IdLabel, unlike envLabel, which is wrapped in DoubleCheck.provider.
        configLabel = new IdLabel(configInstance, 26);
        envInstance = InstanceFactory.create(envProvider);
        // envLabel and envLabelSecondary wrap the same envInstance with different ints, giving two
        // separately cached objects that envPair joins.
        envLabel = DoubleCheck.provider(new IdLabel(envInstance, 19));
        Provider envLabelSecondary = DoubleCheck.provider(new IdLabel(envInstance, 20));
        envPair = DoubleCheck.provider(new PairedInts(envLabel, envLabelSecondary, 5));
        // triple joins the cached lifecycle label, the uncached configLabel and envPair; source,
        // sourceCombination, messageFactory, cachedComponentFactory and combinedStore all read it.
        triple = DoubleCheck.provider(new TripleFactory(lifecycleLabel, configLabel, envPair, 2));
        tertiaryScope = DoubleCheck.provider(ScopeKeys.tertiaryKey);
        // connectivitySource may be null. It is the only input wrapped with createNullable, and it
        // goes to SourceFactory alone.
        Factory connectivityInstance = InstanceFactory.createNullable(connectivitySource);
        // source is cached, so the many ExecutorSetup and PairFactory objects built from it below
        // share one resolved value.
        source = DoubleCheck.provider(new SourceFactory(combinedSource, primaryRuntime, triple, tertiaryScope, runtimeProvider, connectivityInstance));
        applicationDetails = DoubleCheck.provider(new IdLabel(applicationInstance, 18));
        // executorSetup is uncached and reused widely; the other ExecutorSetup objects below
        // differ from it by argument order or trailing int, so they are distinct bindings.
        executorSetup = new ExecutorSetup(source, envInstance, applicationDetails, 2);
        clientFactory = DoubleCheck.provider(new ClientFactory(applicationInstance));
        // store reaches executorSetup twice, directly and through this wrapper inside clientSetup;
        // both locals are cached and read nowhere else.
        Provider executorWrapper = DoubleCheck.provider(new WrapperFactory(8, executorSetup));
        Provider clientSetup = DoubleCheck.provider(new ClientSetupFactory(applicationInstance, pairedInts, runtimeProvider, clientFactory, executorWrapper));
        store = DoubleCheck.provider(new StoreFactory(applicationInstance, executorSetup, tertiaryScope, envInstance, clientSetup));
        // storePair stays uncached; actionFactory, storeTriple, checkoutFactory and emailReducer
        // read it.
        storePair = new PairedInts(runtimeProvider, store, 1);
        applicationLabelFactory = new IdLabel(applicationInstance, 24);
        CombinedFactory sourceCombination = new CombinedFactory(combinedSource, triple, applicationLabelFactory, primaryRuntime);
        // combinedWrapper is cached, and combinedTriple receives it twice, directly and through
        // wrapperRuntime, so both routes share its value.
        combinedWrapper = DoubleCheck.provider(new WrapperFactory(5, sourceCombination));
        RuntimeFactory wrapperRuntime = new RuntimeFactory(combinedWrapper, 10);
        combinedTriple = new TripleFactory(combinedWrapper, wrapperRuntime, envInstance);
        scopePair = DoubleCheck.provider(new PairedInts(primaryScope, pairedInts, 3));
        // This ComponentFactory (0, with envPair) stays bare, while the one built later with 1 and
        // triple is cached; only messageFactory reads this one.
        componentFactory = new ComponentFactory(combinedSource, envPair, primaryRuntime, 0);
        // A second DoubleCheck over lifecycleLabelFactory keeps its own cache, so messageFactory
        // may receive a different label object from the one lifecycleLabel returns.
        Provider cachedLifecycleLabel = DoubleCheck.provider(lifecycleLabelFactory);
        // configLabelFactory (21), configLabel (26) and configTag (22) are three uncached IdLabels
        // over configInstance; messageFactory reads configLabel and configLabelFactory.
        configLabelFactory = new IdLabel(configInstance, 21);
        messageFactory = DoubleCheck.provider(new MessageFactory(scopePair, triple, componentFactory, cachedLifecycleLabel, tertiaryScope, runtimeProvider, configLabel, applicationLabelFactory, configLabelFactory));
        messageCombination = new CombinedFactory(messageFactory, combinedWrapper, lifecycleLabel, configLabelFactory, 8);
        singleton = DoubleCheck.provider(SingletonFactory.instance);
        // actionFactory takes eleven inputs, among them the module itself through
        // componentInstance and the raw configInstance rather than one of its labels.
        actionFactory = DoubleCheck.provider(new ActionFactory(componentInstance, lifecycleInstance, defaults, storePair, combinedTriple, messageCombination, store, runtimeProvider, singleton, applicationDetails, configInstance));
        sourcePair = new PairFactory(source, envInstance, 4);
        storeTriple = new TripleFactory(storePair, store, runtimeProvider, 3);
        // lifecycleMarker (5) and lifecycleTag (3) are separately cached labels over
        // lifecycleInstance; chain takes both, menuBinding takes the marker and widgetDependencies
        // the tag.
        lifecycleMarker = DoubleCheck.provider(new IdLabel(lifecycleInstance, 5));
        lifecycleTag = DoubleCheck.provider(new IdLabel(lifecycleInstance, 3));
        // chain is uncached and is read by the observer, handler, sink, checkout, email and form
        // wiring.
        chain = new ChainFactory(singleton, lifecycleMarker, lifecycleTag, 5);
        // With id 0, each get reads componentHolder.provider and throws NullPointerException on a
        // null result. The holder's provider must therefore be set, and must yield an
        // ObjectWithText, before link is resolved. Nothing here caches the result.
        ServiceProvider componentServiceProvider = new ServiceProvider(0, componentHolder);
        link = new LinkFactory(componentServiceProvider, store, 5);
        linkCombination = new CombinedFactory(applicationInstance, link, messageFactory, envInstance);
        configTag = new IdLabel(configInstance, 22);
        // handlerDependencies below takes the same inputs as this reducer minus runtimeProvider,
        // linkCombination, configLabel and configTag.
        ReducerFactory observerReducer = new ReducerFactory(defaults, sourcePair, executorSetup, singleton, store, storeTriple, runtimeProvider, chain, linkCombination, configLabel, configTag);
        // InstanceFactory returns this one ObserverFactory on every get, so it is built once here,
        // not per request.
        observerInstance = InstanceFactory.create(new ObserverFactory(observerReducer));
        j1_2 handlerDependencies = new j1_2(defaults, sourcePair, executorSetup, singleton, store, storeTriple, chain);
        handlerInstance = InstanceFactory.create(new HandlerFactory(handlerDependencies));
        sourceExecutor = new ExecutorSetup(source, envInstance, applicationDetails, 4);
        sourceEnvPair = new PairFactory(source, envInstance, 15);
        // componentRuntime (12) and componentFallback (9) both read this cached ComponentFactory,
        // so they resolve against one shared instance.
        Provider cachedComponentFactory = DoubleCheck.provider(new ComponentFactory(combinedSource, triple, primaryRuntime, 1));
        componentRuntime = new RuntimeFactory(cachedComponentFactory, 12);
        componentFallback = new RuntimeFactory(cachedComponentFactory, 9);
        lifecycleEvent = DoubleCheck.provider(new IdLabel(lifecycleInstance, 4));
        // executorFactory is uncached; sourceBundle, checkoutFactory, messageBuilder,
        // emailReducer, pageComposer and tileBundle read it.
        executorFactory = new ExecutorFactory(lifecycleEvent, store, defaults, runtimeProvider, singleton, 0);
        sourceRuntime = new RuntimeFactory(source, 15);
        // Slots are set by name, so statement order does not matter; all twelve, first through
        // twelfth, are filled before BundleFactory receives the bundle.
        ProviderBundle sourceBundle = new ProviderBundle(0);
        sourceBundle.sixth = envInstance;
        sourceBundle.seventh = sourceExecutor;
        sourceBundle.eighth = sourceEnvPair;
        sourceBundle.fourth = executorSetup;
        sourceBundle.ninth = componentRuntime;
        sourceBundle.tenth = componentFallback;
        sourceBundle.first = store;
        sourceBundle.eleventh = executorFactory;
        sourceBundle.second = singleton;
        sourceBundle.twelfth = sourceRuntime;
        sourceBundle.third = runtimeProvider;
        sourceBundle.fifth = defaults;
        bundleInstance = InstanceFactory.create(new BundleFactory(sourceBundle));
        lifecyclePair = DoubleCheck.provider(new PairFactory(lifecycleInstance, runtimeProvider, 0));
        lifecycleHandle = DoubleCheck.provider(new IdLabel(lifecycleInstance, 7));
        // combinedStore is a second cached StoreFactory built from combinedSource, triple and
        // lifecycleInstance instead of the client and executor inputs of store, so it caches
        // separately from store.
        combinedStore = DoubleCheck.provider(new StoreFactory(combinedSource, triple, primaryRuntime, runtimeProvider, lifecycleInstance));
        lifecycleRuntimePair = DoubleCheck.provider(new PairFactory(lifecycleInstance, runtimeProvider, 1));
        pairRuntime = new RuntimeFactory(lifecycleRuntimePair, 11);
        // builderFactory is uncached and read by sinkReducer, linkedMessageFactory and
        // detailsBundle.
        builderFactory = new BuilderFactory(tertiaryScope, envInstance, lifecyclePair, lifecycleHandle, source, combinedStore, pairRuntime, 2);
        // Same combinedStore and envInstance with ints 14 and 11 give two separate pairs, both
        // passed to sinkReducer.
        PairFactory storeEnvPrimary = new PairFactory(combinedStore, envInstance, 14);
        PairFactory storeEnvSecondary = new PairFactory(combinedStore, envInstance, 11);
        ReducerFactory sinkReducer = new ReducerFactory(defaults, store, lifecycleLabel, builderFactory, storeEnvPrimary, executorSetup, singleton, storeTriple, runtimeProvider, storeEnvSecondary, chain);
        sinkInstance = InstanceFactory.create(new SinkFactory(sinkReducer));
        formatterProvider = new FormatterProvider(combinedStore, lifecycleLabel, lifecyclePair, envInstance);
        storeRuntime = new RuntimeFactory(combinedStore, 14);
        ListFactory listFactory = new ListFactory(defaults, formatterProvider, lifecycleHandle, storeRuntime, store, executorSetup, singleton, runtimeProvider);
        labelBundleInstance = InstanceFactory.create(new LabelBundle(listFactory));
        ClientBinding binderBinding = new ClientBinding(executorSetup, lifecycleHandle, store, defaults);
        binderInstance = InstanceFactory.create(new BinderFactory(binderBinding));
        // These setups and the locals below through detailsExecutorSetup feed only
        // checkoutFactory, whose eighteen arguments are matched by position.
        ExecutorSetup executorSetupFirst = new ExecutorSetup(defaults, source, envInstance, 1);
        ExecutorSetup executorSetupZero = new ExecutorSetup(defaults, source, envInstance, 0);
        ExecutorSetup executorSetupSixth = new ExecutorSetup(defaults, source, envInstance, 6);
        ExecutorSetup runtimeExecutorSetup = new ExecutorSetup(source, runtimeProvider, envInstance, 3);
        IdLabel applicationLabelSecondary = new IdLabel(applicationInstance, 17);
        PairFactory wrapperEnvPair = new PairFactory(combinedWrapper, envInstance, 12);
        ExecutorSetup detailsExecutorSetup = new ExecutorSetup(source, envInstance, applicationDetails, 5);
        CheckoutFactory checkoutFactory = new CheckoutFactory(executorSetupFirst, sourceExecutor, executorSetupZero, executorSetupSixth, store, applicationDetails, storePair, runtimeExecutorSetup, executorSetup, applicationLabelSecondary, executorFactory, singleton, wrapperEnvPair, runtimeProvider, chain, lifecycleRuntimePair, detailsExecutorSetup, defaults);
        checkoutInstance = InstanceFactory.create(new CheckoutProvider(checkoutFactory));
        // storeEnvPair (7) is read by routeFactory, panelComposer, linkedMessageFactory,
        // detailsBundle and dialogReducer.
        storeEnvPair = new PairFactory(combinedStore, envInstance, 7);
        RouteFactory routeFactory = new RouteFactory(storeEnvPair, executorSetup, lifecycleHandle, store, runtimeProvider, defaults);
        uiInstance = InstanceFactory.create(new UiFactory(routeFactory));
        ComposerFactory panelComposer = new ComposerFactory(defaults, lifecycleHandle, formatterProvider, store, storeEnvPair, singleton, executorSetup, runtimeProvider, pairRuntime);
        panelInstance = InstanceFactory.create(new PanelFactory(panelComposer));
        PairFactory sectionSourcePair = new PairFactory(source, envInstance, 8);
        BlockFactory blockFactory = new BlockFactory(sectionSourcePair, defaults, store, singleton, runtimeProvider, 6);
        sectionInstance = InstanceFactory.create(new SectionFactory(blockFactory));
        CardDependencies cardDependencies = new CardDependencies(defaults, executorSetup, lifecycleEvent, store, singleton, runtimeProvider);
        cardInstance = InstanceFactory.create(new CardFactory(cardDependencies));
        // Matches cardDependencies except the third argument, where defaults is passed in place of
        // lifecycleEvent, so defaults appears twice.
        CardDependencies slotDependencies = new CardDependencies(defaults, executorSetup, defaults, store, singleton, runtimeProvider);
        slotInstance = InstanceFactory.create(new SlotFactory(slotDependencies));
        ClientBinding menuBinding = new ClientBinding(defaults, singleton, lifecycleMarker, storeTriple);
        menuInstance = InstanceFactory.create(new MenuFactory(menuBinding));
        envMessagePair = new PairFactory(envInstance, messageFactory, 13);
        // messageBuilder and linkedMessageFactory both read messageFactory and link; configTriple
        // bundles them with configLabel for emailReducer alone.
        BuilderFactory messageBuilder = new BuilderFactory(messageFactory, envMessagePair, link, executorSetup, singleton, applicationDetails, executorFactory);
        MessageFactory linkedMessageFactory = new MessageFactory(messageFactory, executorSetup, storeEnvPair, link, builderFactory, store, singleton, applicationDetails, runtimeProvider);
        TripleFactory configTriple = new TripleFactory(configLabel, messageBuilder, linkedMessageFactory, 6);
        ReducerFactory emailReducer = new ReducerFactory(defaults, linkCombination, storePair, store, executorSetup, singleton, runtimeProvider, chain, configTriple, configLabelFactory, executorFactory);
        emailInstance = InstanceFactory.create(new EmailFactory(emailReducer));
        PairFactory pageSourcePair = new PairFactory(envInstance, source, 5);
        ComposerFactory pageComposer = new ComposerFactory(defaults, store, executorFactory, executorSetup, pageSourcePair, singleton, linkCombination, configTag, lifecycleLabel);
        pageInstance = InstanceFactory.create(new PageFactory(pageComposer));
        // messageRuntime (8) and messageFallback (13) both read the cached messageFactory;
        // tileBundle, detailsBundle and dialogReducer each take both.
        messageRuntime = new RuntimeFactory(messageFactory, 8);
        envSourcePair = new PairFactory(envInstance, source, 10);
        messageFallback = new RuntimeFactory(messageFactory, 13);
        ProviderBundle tileBundle = new ProviderBundle(0);
        tileBundle.first = defaults;
        tileBundle.fourth = executorSetup;
        tileBundle.sixth = messageRuntime;
        tileBundle.seventh = envSourcePair;
        tileBundle.second = singleton;
        tileBundle.third = store;
        tileBundle.eighth = messageFallback;
        tileBundle.fifth = runtimeProvider;
        tileBundle.ninth = configLabel;
        tileBundle.tenth = envMessagePair;
        tileBundle.twelfth = lifecycleLabel;
        tileBundle.eleventh = executorFactory;
        tileInstance = InstanceFactory.create(new TileFactory(tileBundle));
        // Here messageFallback sits in sixth and messageRuntime in seventh, while tileBundle has
        // messageRuntime sixth and messageFallback eighth, so copying assignments between bundles
        // would move values.
        ProviderBundle detailsBundle = new ProviderBundle(0);
        detailsBundle.first = defaults;
        detailsBundle.second = store;
        detailsBundle.third = lifecycleLabel;
        detailsBundle.sixth = messageFallback;
        detailsBundle.fourth = executorSetup;
        detailsBundle.seventh = messageRuntime;
        detailsBundle.fifth = lifecyclePair;
        detailsBundle.eighth = envSourcePair;
        detailsBundle.ninth = storeEnvPair;
        detailsBundle.tenth = builderFactory;
        detailsBundle.eleventh = singleton;
        detailsBundle.twelfth = runtimeProvider;
        detailsInstance = InstanceFactory.create(new ExtendedDetails(detailsBundle));
        PairFactory storeEnvSixth = new PairFactory(combinedStore, envInstance, 6);
        // envExecutor is the only three-argument ExecutorSetup here; formBundle and dialogReducer
        // read it.
        envExecutor = new ExecutorSetup(envInstance, lifecycleHandle, combinedStore);
        ProviderBundle formBundle = new ProviderBundle(0);
        formBundle.first = defaults;
        formBundle.second = store;
        formBundle.third = lifecycleLabel;
        formBundle.sixth = storeTriple;
        formBundle.seventh = storeEnvSixth;
        formBundle.eighth = envExecutor;
        formBundle.ninth = storeRuntime;
        formBundle.fourth = executorSetup;
        formBundle.fifth = singleton;
        formBundle.tenth = runtimeProvider;
        formBundle.eleventh = sourcePair;
        formBundle.twelfth = chain;
        formInstance = InstanceFactory.create(new FormFactory(formBundle));
        PairFactory dialogSourcePair = new PairFactory(envInstance, source, 9);
        ReducerFactory dialogReducer = new ReducerFactory(defaults, store, executorSetup, messageFallback, lifecycleLabel, messageRuntime, envExecutor, storeEnvPair, dialogSourcePair, singleton, runtimeProvider);
        dialogInstance = InstanceFactory.create(new DialogFactory(dialogReducer));
        // Reuses the j1_2 type of handlerDependencies with different inputs, among them
        // lifecycleTag, lifecycleRuntimePair and sourceRuntime.
        j1_2 widgetDependencies = new j1_2(defaults, lifecycleTag, lifecycleRuntimePair, singleton, store, sourceRuntime, runtimeProvider);
        widgetInstance = InstanceFactory.create(new WidgetFactory(widgetDependencies));
    }
}
