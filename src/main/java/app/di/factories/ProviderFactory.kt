/*
 * Builds one of several kinds of object on demand, chosen by an integer case fixed when the
 * factory is constructed. Each get() asks the stored providers and sourceHolder for their values,
 * casts them to the types that case needs and constructs a fresh object, so nothing is cached
 * between calls. The four-argument constructors pick the case from the static types and order of
 * their arguments, while the five-argument ones take it explicitly. Factories can chain, since
 * case 1 calls get() on another factory that is expected to be in case 0. Miswired providers fail
 * with ClassCastException only when get() runs, not at construction.
 */
package app.di.factories

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import api.ApiConfig
import api.AuthToken
import api.ListFlags
import api.PairedInts
import cards.CardRepo
import checkout.CheckoutViewModel
import com.stripe.android.link.LinkActivityContract
import confirmation.PaymentViewModel
import confirmation.PaymentViewModelFactory
import connections.ConnectionFactory
import connections.ConnectionManager
import connections.Connector
import contexts.ContextProviderAlias
import customers.CustomerSession
import customers.ServiceQueue
import defaults.SettingsDefaults
import diagnostics.ErrorLogger
import dispatch.Dispatcher
import errors.ErrorReporter
import events.Analytics
import events.EventReporter
import events.EventSink
import events.EventSinkProvider
import googlepay.GooglePayConfig
import holders.ClockState
import holders.DefaultsHolder
import app.misc.ParcelRef
import identity.IdLabel
import dagger.internal.InstanceFactory
import javax.inject.Provider
import inject.SimpleProvider
import items.ItemSource
import java.util.Locale
import labels.ObjectWithText
import launch.CheckoutStarter
import link.LinkStore
import lists.CardList
import loading.DataLoader
import logging.LoggerFactory
import paymentdata.PaymentDataSource
import paymentsheet.PaymentSheetConfig
import preferences.PreferenceStore
import requests.PaymentRequest
import results.ResultHandler
import scheduling.Scheduler
import sessions.SessionOptions
import app.session.SessionRemote
import sessions.SessionRepository
import settings.AppResources
import settings.Binder
import settings.SettingsLoader
import snapshots.Snapshot
import suppliers.SupplierHolder
import text.CodedStrings
import text.ValueProvider
import theme.Theme
import threading.ThreadProvider
import validation.CardValidator


class ProviderFactory(
    val sourceHolder: Any,
    val providerOne: Provider<*>,
    val providerTwo: Provider<*>,
    val providerThree: Provider<*>,
    val caseIndex: Int
) : Provider<Any> {

    /**
     * Kotlin picks this overload over the primary constructor when the first argument is
     * statically a Provider, because Provider is more specific than Any; the fourth argument
     * becomes sourceHolder. Cases 2, 4, 5, 8, 9 and 10, and the fallback branch, are reachable
     * only through these two five-argument constructors, since no fixed-case constructor sets
     * them.
     */
    constructor(
        providerOne: Provider<*>,
        providerTwo: Provider<*>,
        providerThree: Provider<*>,
        sourceProvider: Provider<*>,
        caseIndex: Int
    ) : this(
        sourceHolder = sourceProvider,
        providerOne = providerOne,
        providerTwo = providerTwo,
        providerThree = providerThree,
        caseIndex = caseIndex
    )

    /**
     * Arguments map by role, not position: for case 7 the first becomes providerTwo (the
     * Application source), the second providerThree (the ConnectionFactory source) and the last
     * sourceHolder (the CustomerSession source).
     */
    constructor(
        providerTwo: InstanceFactory<*>,
        providerThree: ContextProviderAlias,
        providerOne: Provider<*>,
        sourceProvider: InstanceFactory<*>
    ) : this(
        sourceHolder = sourceProvider,
        providerOne = providerOne,
        providerTwo = providerTwo,
        providerThree = providerThree,
        caseIndex = 7
    )

    constructor(
        providerOne: Provider<*>,
        providerTwo: Provider<*>,
        sourceProvider: ContextProviderAlias,
        providerThree: Provider<*>
    ) : this(
        sourceHolder = sourceProvider,
        providerOne = providerOne,
        providerTwo = providerTwo,
        providerThree = providerThree,
        caseIndex = 6
    )

    /**
     * This and the next constructor both take a PairedInts and differ only in where it sits: last
     * here selects case 11, while second in the next selects case 0.
     */
    constructor(
        providerTwo: Provider<*>,
        providerOne: Provider<*>,
        providerThree: Provider<*>,
        sourceProvider: PairedInts
    ) : this(
        sourceHolder = sourceProvider,
        providerOne = providerOne,
        providerTwo = providerTwo,
        providerThree = providerThree,
        caseIndex = 11
    )

    constructor(
        providerOne: Provider<*>,
        sourceProvider: PairedInts,
        providerTwo: Provider<*>,
        providerThree: Provider<*>
    ) : this(
        sourceHolder = sourceProvider,
        providerOne = providerOne,
        providerTwo = providerTwo,
        providerThree = providerThree,
        caseIndex = 0
    )

    /**
     * providerThree is typed ProviderFactory here because case 1 casts it back and reads an
     * AddressDetails from it, which only case 0 builds.
     */
    constructor(
        providerThree: ProviderFactory,
        providerOne: Provider<*>,
        sourceProvider: IdLabel,
        providerTwo: Provider<*>
    ) : this(
        sourceHolder = sourceProvider,
        providerOne = providerOne,
        providerTwo = providerTwo,
        providerThree = providerThree,
        caseIndex = 1
    )

    /**
     * Selects case 3, where the ThreadProvider becomes providerTwo and supplies the Scheduler.
     */
    constructor(
        providerTwo: ThreadProvider,
        providerThree: InstanceFactory<*>,
        sourceProvider: PairedInts,
        providerOne: Provider<*>
    ) : this(
        sourceHolder = sourceProvider,
        providerOne = providerOne,
        providerTwo = providerTwo,
        providerThree = providerThree,
        caseIndex = 3
    )

    // caseIndex selects which dependency this factory builds
    override fun get(): Any = when (caseIndex) {
        0 -> {
            AddressDetails(
                providerOne.get() as ApiConfig,
                (sourceHolder as PairedInts).get() as CheckoutViewModel,
                providerTwo.get() as ItemSource,
                providerThree.get() as ErrorLogger
            )
        }

        // Calling the nested factory's get() builds a new AddressDetails each time this case runs,
        // since case 0 constructs rather than caches.
        1 -> {
            SessionRepository(
                (providerThree as ProviderFactory).get() as AddressDetails,
                providerOne.get() as PaymentRequest,
                (sourceHolder as IdLabel).get() as Theme,
                providerTwo.get() as AuthToken
            )
        }

        2 -> {
            // providerTwo must be a ProviderFactory whose case yields a Function1.
            val supplier = (providerOne as SupplierHolder).get() as Function0<*>
            val action = (providerTwo as ProviderFactory).get() as Function1<*, *>
            // A new LoggerFactory with argument 0 is created on every call rather than taken from
            // a provider.
            val loggerFactory = LoggerFactory(0)
            val codedStrings = (providerThree as ValueProvider).get() as CodedStrings
            val errorReporter = (sourceHolder as ValueProvider).get() as ErrorReporter
            // defaults is read from DataLoader on each call, and the same reference goes both to
            // the call on the next line and, after that call has run, to SettingsLoader.
            val defaults = DataLoader.defaults
            com.google.crypto.tink.shaded.protobuf.e_2.t(defaults)
            SettingsLoader(
                supplier,
                action,
                SettingsDefaults,
                loggerFactory,
                codedStrings,
                errorReporter,
                defaults
            )
        }

        3 -> {
            ResultHandler(
                (providerTwo as ThreadProvider).get() as Scheduler,
                (providerThree as InstanceFactory<*>).get() as Binder,
                (sourceHolder as PairedInts).get() as ErrorReporter,
                providerOne.get() as Dispatcher
            )
        }

        4 -> {
            // Providers are resolved in the order one, two, three, while AppResources takes the
            // error reporter before the logger, so argument order differs from fetch order.
            val context = providerOne.get() as Context
            val logger = providerTwo.get() as ErrorLogger
            val errorReporter = providerThree.get() as ErrorReporter
            // the module instance must be present
            sourceHolder as LoggerFactory
            AppResources(context, errorReporter, logger, 3)
        }

        5 -> {
            EventReporter(
                providerOne.get() as PaymentSheetConfig,
                (providerTwo as InstanceFactory<*>).get() as Snapshot,
                (providerThree as SimpleProvider).get() as Analytics,
                (sourceHolder as EventSinkProvider).get() as EventSink
            )
        }

        6 -> {
            CheckoutStarter(
                providerOne.get() as CardRepo,
                providerTwo.get() as String,
                (sourceHolder as ContextProviderAlias).get() as LinkActivityContract,
                providerThree.get() as LinkStore
            )
        }

        7 -> {
            Connector(
                (providerTwo as InstanceFactory<*>).get() as Application,
                (providerThree as ContextProviderAlias).get() as ConnectionFactory,
                providerOne.get() as SessionRemote,
                (sourceHolder as InstanceFactory<*>).get() as CustomerSession
            )
        }

        8 -> {
            ConnectionManager(
                providerOne.get() as SessionRemote,
                providerTwo.get() as SessionRepository,
                providerThree.get() as SessionOptions,
                (sourceHolder as IdLabel).get() as ServiceQueue
            )
        }

        9 -> {
            // Casts to Set<*> and Function0<*> check only the outer type because generics are
            // erased; element and return types go unchecked until they are used.
            CardValidator(
                providerOne.get() as ClockState,
                (providerTwo as InstanceFactory<*>).get() as Boolean,
                (providerThree as InstanceFactory<*>).get() as Function0<*>,
                (sourceHolder as InstanceFactory<*>).get() as Set<*>
            )
        }

        10 -> {
            // Both suppliers are invoked on every get(), and each must return a String.
            val textSupplier = (providerOne as InstanceFactory<*>).get() as Function0<*>
            val secondaryTextSupplier = (providerTwo as InstanceFactory<*>).get() as Function0<*>
            // The flag is true when the configured country code equals Locale.JAPAN's country
            // ignoring case, so both "JP" and "jp" yield true and "US" yields false.
            val googlePayConfig = (providerThree as InstanceFactory<*>).get() as GooglePayConfig
            val parcel = (sourceHolder as InstanceFactory<*>).get() as ParcelRef
            DefaultsHolder(
                ObjectWithText(textSupplier.invoke() as String, secondaryTextSupplier.invoke() as String),
                googlePayConfig.countryCode.equals(Locale.JAPAN.country, true),
                parcel
            )
        }

        11 -> {
            // Context comes from providerTwo and the Set from providerOne, the reverse of most
            // cases, matching the case-11 constructor that lists providerTwo first.
            CardList(
                providerTwo.get() as Context,
                providerOne.get() as Set<*>,
                providerThree.get() as PreferenceStore,
                (sourceHolder as PairedInts).get() as ListFlags
            )
        }

        else -> {
            // Any caseIndex outside 0 through 11, such as 12 or -1, lands here, so an unexpected
            // index builds a PaymentViewModelFactory instead of failing.
            PaymentViewModelFactory(
                (sourceHolder as PaymentDataSource).get() as PaymentViewModel,
                providerOne.get() as SavedStateHandle,
                providerTwo.get() as ErrorReporter,
                providerThree.get() as Dispatcher
            )
        }
    }
}
