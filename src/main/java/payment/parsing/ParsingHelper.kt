/*
 * Bundles several unrelated helpers into one class, and the `kind` passed at construction decides
 * which role an instance plays. `primary`, `secondary` and `flag` hold that role's state, and each
 * method casts them to the types its role expects. The roles are: a session-response parser, an
 * instance-factory chooser, a request tracker, a back-event channel with its job, a pointer-batch
 * lookup, a location-listener remover, a task-listener queue, a transaction store with pending
 * callbacks, and a selection or bounds helper. Calling a method on an instance built for a
 * different role fails with a ClassCastException, or a NullPointerException where `!!` is used.
 */
package payment.parsing

import kotlinx.coroutines.launch
import kotlinx.coroutines.Job as Holder
import androidx.activity.OnBackPressedCallback as BackCallback
import backhandling.BackEventJob
import kotlinx.coroutines.channels.Channel as EventChannel
import kotlinx.coroutines.channels.BufferOverflow as OverflowPolicy
import collections.ExtendedItems
import com.google.android.gms.tasks.Task
import decoders.CombinedParser
import decoders.SwitchParser
import defaults.DefaultInstanceFactory
import factories.ReflectiveInstanceFactory
import features.ApiFeature
import input.PointerEventBatch
import instances.EnumInstanceFactory
import instances.ErrorInstanceFactory
import instances.InstanceFactory
import instances.OrderedStringMap
import instances.TypeHelpers
import intents.IntentArguments
import ipc.BaseProxy
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import lambdas.MergedFunction
import listeners.ListenerRef
import location.LocationCallbackRequest
import location.LocationCallbackWrapper
import location.LocationClientImpl
import location.LocationRegistration
import location.LocationServiceProxy
import location.LocationUpdateRequest
import location.Parcels
import location.ResultForwarder
import location.StatusCallback
import model.PaymentMethodMetadata
import org.json.JSONObject
import parsers.JsonArrays
import parsers.ModelParser
import pointer.PointerEventData
import pointer.PointerIds
import reflection.ReflectionMessages
import remote.CallbackKey
import remote.ClientCall
import requests.Resource
import scatter.LongMap
import scatter.Store
import kotlinx.coroutines.CoroutineScope as WorkScope
import selection.SelectionInfo
import payment.model.AllowRedisplay
import session.CaptchaConfig
import session.CardBrandChoiceConfig
import session.CustomPaymentMethodDetails
import session.CustomPaymentMethodFailure
import session.CustomerData
import session.CustomerSessionData
import session.DeferredIntentParams
import session.DisabledCustomerSheet
import session.DisabledPaymentElement
import session.EnabledCustomerSheet
import session.EnabledPaymentElement
import session.ExperimentKey
import session.ExperimentsData
import session.IntentModel
import session.LinkMode
import session.LinkSettingsConfig
import session.PaymentIntentParams
import session.PaymentMode
import session.RemoveLastSetting
import session.RemoveSetting
import session.SessionComponents
import session.SessionFlag
import session.SessionParams
import session.SessionResult
import session.SetupIntentParams
import session.SetupMode
import snapshot.SnapshotHelpers
import snapshot.StateSnapshotRecord
import snapshot.TrackedState
import tokens.TypeRef

/**
 * Implements ModelParser through `parse` and ClientCall through `removeLocationUpdates`, but only
 * instances built with the matching constructor can serve those calls.
 */
class ParsingHelper : ModelParser, ClientCall {
    /**
     * Read only by the `kind`-switching constructor and `toString`; no other method checks it
     * before casting the fields.
     */
    @JvmField
    val kind: Int

    /**
     * Holds role-specific state: a weak request set, a Store, a lock object, a SessionParams, a
     * ListenerRef, an instance-creator map, an event channel or a matrix. `enqueue` and
     * `drainQueue` require it to be non-null.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the role's second piece of state, such as a strong request list, the callback list,
     * the task queue, the selection info, the bounds array or the launched back-event job.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Its meaning depends on the role: paused state, unsafe allocation allowed, predictive back,
     * Places class present, drain in progress, start handle, listener was updating, or an affine
     * matrix in `expandBounds`.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Only kinds 2 and 7 get prebuilt collections; every other kind gets a bare monitor object and
     * a null `secondary`, which `enqueue` later fills lazily.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                // The set is backed by a WeakHashMap, so it does not keep its elements alive; the
                // list beside it does hold strong references, and `discard` removes an entry from
                // both.
                primary = Collections.newSetFromMap(WeakHashMap<Resource, Boolean>())
                secondary = ArrayList<Any?>()
            }

            7 -> {
                primary = Store<Any, Any>()
                // The callback list starts out backed by a 16-slot array of nulls;
                // `runPendingCallbacks` invokes its entries and `commitTransaction` clears them.
                secondary = ExtendedItems(arrayOfNulls<() -> Unit>(16))
            }

            else -> {
                // This fresh object exists only so it can be locked by `enqueue` and `drainQueue`.
                primary = Any()
            }
        }
    }

    /**
     * Uses kind 10 for location removal; `flag` starts true, so `removeLocationUpdates` treats the
     * listener as updating and asks the service to stop.
     */
    constructor(registration: LocationRegistration, holder: ListenerRef) {
        this.kind = 10
        this.secondary = registration
        this.flag = true
        this.primary = holder
    }

    /**
     * Stores all four values unchecked, which lets callers build roles such as kind 1 (selection)
     * or the `expandBounds` matrix-and-bounds pair.
     */
    constructor(flag: Boolean, primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Builds kind 4; `flag` records whether the Places entry class could be loaded, and any
     * Exception thrown by the lookup leaves `flag` false.
     */
    @Throws(ClassNotFoundException::class)
    constructor(apiKey: String, autocompleteCountries: Set<*>) {
        this.kind = 4
        var flag = false
        // The Places SDK is optional and may be missing at runtime.
        try {
            // Only checks that the class exists; the loaded class is not used.
            Class.forName("com.google.android.libraries.places.api.Places")
            flag = true
        } catch (e: Exception) {
        }
        this.primary = apiKey
        this.secondary = autocompleteCountries
        this.flag = flag
    }

    /**
     * Builds kind 8 for `parse`: `secondary` becomes the callback and `flag` becomes the flag that
     * deferred-intent parsing passes on to IntentArguments.
     */
    constructor(params: SessionParams, flag: Boolean) {
        this.kind = 8
        val callback = MergedFunction(3)
        this.primary = params
        this.flag = flag
        this.secondary = callback
    }

    /**
     * Builds kind 9; `issuesEnterExitEvent` reads only the batch in `secondary`.
     */
    constructor(map: LongMap, event: PointerEventBatch) {
        this.kind = 9
        this.primary = map
        this.secondary = event
    }

    /**
     * Builds kind 3 for `createFactory`: the creator map is keyed by Type or Class, `flag` permits
     * the unsafe fallback, and the filter list is applied before reflection.
     */
    constructor(instanceCreators: HashMap<*, *>, useJdkUnsafe: Boolean, reflectionFilters: ArrayList<*>) {
        this.kind = 3
        this.primary = instanceCreators
        this.flag = useJdkUnsafe
        this.secondary = reflectionFilters
    }

    /**
     * Builds kind 5: it creates the channel first, then launches the back-event job with this
     * instance, so the job can reach the channel through `primary`.
     */
    constructor(scope: WorkScope, isPredictiveBack: Boolean, onBack: suspend (Any?) -> Unit, callback: BackCallback) {
        this.kind = 5
        this.flag = isPredictiveBack
        // With buffered capacity and the SUSPEND policy, a sender waits when the buffer is full
        // instead of dropping back events.
        this.primary = EventChannel<Any?>(EventChannel.BUFFERED, OverflowPolicy.SUSPEND)
        // The Job is kept so `cancelBackCallback` can stop it later.
        this.secondary = scope.launch(block = BackEventJob(callback, onBack, this, null))
    }

    /**
     * Scans the batch's changes in order and stops at the first entry whose id PointerIds.same
     * matches. With ids [3, 5] and pointerId 5, the second entry's `issuesEnterExit` is returned;
     * when nothing matches the result is false.
     */
    fun issuesEnterExitEvent(pointerId: Long): Boolean {
        val changes = (secondary as PointerEventBatch).changes as ArrayList<*>
        var match: PointerEventData? = null
        for (i in 0 until changes.size) {
            val candidate = changes[i] as PointerEventData
            if (PointerIds.same(candidate.id, pointerId)) {
                match = candidate
                break
            }
        }
        return match?.issuesEnterExit ?: false
    }

    /**
     * Cancels the channel with a CancellationException and then cancels the job, so no further
     * back events can be queued or handled.
     */
    fun cancelBackCallback() {
        (primary as EventChannel<*>).cancel(CancellationException("onBack cancelled"))
        (secondary as Holder).cancel(null)
    }

    /**
     * Returns true when the resource was in either collection and clears it only in that case. A
     * null argument returns true without touching anything.
     */
    fun discard(responseStatus: Resource?): Boolean {
        var removed = true
        if (responseStatus == null) {
            return true
        }
        // Removing from the set before the `&&` test means the set removal still happens even when
        // the list removal succeeds and short-circuits the condition.
        val removedFromSet = (primary as MutableSet<Resource>).remove(responseStatus)
        if (!(secondary as ArrayList<Resource>).remove(responseStatus) && !removedFromSet) {
            removed = false
        }
        if (removed) {
            responseStatus.clear()
        }
        return removed
    }

    /**
     * Tries sources in this fixed order: a creator for the exact Type, a creator for the raw
     * class, EnumSet/EnumMap, a no-args constructor, a default collection or map, and finally
     * unsafe allocation. Failures come back as ErrorInstanceFactory objects instead of being
     * thrown here.
     */
    fun createFactory(typeRef: TypeRef, allowUnsafe: Boolean): InstanceFactory {
        val instanceCreators = primary as HashMap<Any?, Any?>
        val type: Type = typeRef.type
        // The exact Type is checked before the raw class, so a creator registered for a
        // parameterized type wins over one registered for its raw class.
        if (instanceCreators[type] != null) {
            return (instanceCreators[type] as (Type) -> Any?).let { creator -> InstanceFactory { creator(type) } }
        }
        val rawType: Class<*> = typeRef.rawType
        // A creator matched by raw class is still called with the full Type.
        if (instanceCreators[rawType] != null) {
            return (instanceCreators[rawType] as (Type) -> Any?).let { creator -> InstanceFactory { creator(type) } }
        }
        // Any EnumSet subtype qualifies, but EnumMap must match exactly; each gets its own
        // EnumInstanceFactory variant.
        val enumFactory = if (EnumSet::class.java.isAssignableFrom(rawType)) {
            EnumInstanceFactory(type, 0)
        } else if (rawType == EnumMap::class.java) {
            EnumInstanceFactory(type, 1)
        } else {
            null
        }
        if (enumFactory != null) {
            return enumFactory
        }
        // Applies the reflection filters before any constructor lookup on the type.
        TypeHelpers.applyFilters(secondary as ArrayList<*>)

        // Prefer the type's own no-args constructor.
        var constructorFactory: InstanceFactory? = null
        // Abstract classes skip this step because their constructors cannot build an instance.
        if (!Modifier.isAbstract(rawType.modifiers)) {
            val declaredConstructor: Constructor<*>? = try {
                // Only a zero-argument constructor is looked up; when none exists, control falls
                // through to the default collection and map choices.
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }
            if (declaredConstructor != null) {
                val failureMessage = try {
                    // If making the constructor accessible throws, the resulting message goes into
                    // an error factory instead of propagating.
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + ReflectionMessages.describe(declaredConstructor) +
                        "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                        e.message + ReflectionMessages.troubleshootingSuffix(e)
                }
                constructorFactory = if (failureMessage != null) {
                    ErrorInstanceFactory(failureMessage, 1)
                } else {
                    ReflectiveInstanceFactory(6, declaredConstructor)
                }
            }
        }
        if (constructorFactory != null) {
            return constructorFactory
        }

        // Fall back to a default implementation for collection and map interfaces.
        var defaultFactory: DefaultInstanceFactory? = null
        // `rawType.isAssignableFrom(X)` asks whether X can stand in for the requested type, and
        // the first match wins. List and Collection get ArrayList, Set gets LinkedHashSet,
        // SortedSet gets TreeSet, and Queue (which none of the three earlier candidates
        // implements) gets ArrayDeque.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList::class.java)) {
                defaultFactory = DefaultInstanceFactory(21)
            } else if (rawType.isAssignableFrom(LinkedHashSet::class.java)) {
                defaultFactory = DefaultInstanceFactory(22)
            } else if (rawType.isAssignableFrom(TreeSet::class.java)) {
                defaultFactory = DefaultInstanceFactory(23)
            } else if (rawType.isAssignableFrom(ArrayDeque::class.java)) {
                defaultFactory = DefaultInstanceFactory(16)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            var useStringKeyMap = false
            // OrderedStringMap is used for a raw Map, or for a parameterized Map whose first type
            // argument is String. Map<Int, V> fails that check and falls to the LinkedHashMap
            // choice.
            if (rawType.isAssignableFrom(OrderedStringMap::class.java)) {
                useStringKeyMap = true
                if (type is ParameterizedType) {
                    val actualTypeArguments = type.actualTypeArguments
                    // An empty argument list also rules out the string-keyed map.
                    if (actualTypeArguments.isEmpty() || TypeHelpers.rawTypeOf(actualTypeArguments[0]) != String::class.java) {
                        useStringKeyMap = false
                    }
                }
            }
            // After the string-keyed case, SortedMap resolves to TreeMap, ConcurrentMap to
            // ConcurrentHashMap and ConcurrentNavigableMap to ConcurrentSkipListMap, because each
            // earlier candidate fails to implement those interfaces.
            if (useStringKeyMap) {
                defaultFactory = DefaultInstanceFactory(15)
            } else if (rawType.isAssignableFrom(LinkedHashMap::class.java)) {
                defaultFactory = DefaultInstanceFactory(17)
            } else if (rawType.isAssignableFrom(TreeMap::class.java)) {
                defaultFactory = DefaultInstanceFactory(18)
            } else if (rawType.isAssignableFrom(ConcurrentHashMap::class.java)) {
                defaultFactory = DefaultInstanceFactory(19)
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap::class.java)) {
                defaultFactory = DefaultInstanceFactory(20)
            }
        }
        if (defaultFactory != null) {
            return defaultFactory
        }

        // Interface and abstract types reach this point only after every other source has failed,
        // and they get an explanatory error.
        val reason = getNonInstantiableReason(rawType)
        if (reason != null) {
            return ErrorInstanceFactory(reason, 2)
        }
        // When the caller disallows unsafe allocation, this error is returned without consulting
        // `flag`.
        if (!allowUnsafe) {
            val message = "Unable to create instance of " + rawType +
                "; Register an InstanceCreator or a TypeAdapter for this type."
            return ErrorInstanceFactory(message, 3)
        }
        // Here `flag` is the `useJdkUnsafe` constructor argument, and it decides between a
        // reflective factory for the raw class and an error.
        return if (flag) {
            ReflectiveInstanceFactory(5, rawType)
        } else {
            val message = "Unable to create instance of " + rawType +
                "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem."
            // The hint about keeping the no-args constructor is added only when the class declares
            // no constructors at all.
            val fullMessage = if (rawType.declaredConstructors.isEmpty()) {
                message + " Or adjust your R8 configuration to keep the no-args constructor of the class."
            } else {
                message
            }
            ErrorInstanceFactory(fullMessage, 0)
        }
    }

    /**
     * Needs a kind 8 instance. It returns null when the preference object is missing or not tagged
     * "payment_method_preference", or when no intent can be parsed; otherwise it gathers every
     * section into a SessionResult.
     */
    override fun parse(paymentMethods: JSONObject): PaymentMethodMetadata? {
        val root = paymentMethods.optJSONObject("payment_method_preference")
        val objectType = com.bumptech.glide.e_2.toJson(root?.let { com.bumptech.glide.e_2.toMap(it) })
        val objectName = com.bumptech.glide.e_2.stringOrNull(objectType, "object")

        // A missing preference object, or an `object` field with any other value, ends parsing
        // right away.
        if (objectType == null || "payment_method_preference" != objectName) {
            return null
        }

        val country = com.bumptech.glide.e_2.stringOrNull(objectType, "country_code")
        val unactivatedPaymentMethods = paymentMethods.optJSONArray("unactivated_payment_method_types")
        // Specs and external payment method data are kept as raw JSON strings and are not parsed
        // here.
        val paymentMethodSpecs = paymentMethods.optJSONArray("payment_method_specs")?.toString()
        val externalPaymentMethodData =
            paymentMethods.optJSONArray("external_payment_method_data")?.toString()

        val orderedPaymentMethodTypesArray = objectType.optJSONArray("ordered_payment_method_types")

        val orderedPaymentMethodTypesAndWalletsArray = paymentMethods.optJSONArray("ordered_payment_method_types_and_wallets")
        // An absent array becomes an empty list.
        val orderedPaymentMethodTypesAndWallets = orderedPaymentMethodTypesAndWalletsArray?.let { array ->
            val indices = 0 until array.length()
            indices.map { i -> array.getString(i) }
        }.orEmpty()

        // Keeps only keys that match a SessionFlag value and hold a real Boolean, in JSON key
        // order. For example, an unknown key, or a known key whose value is "true" as a string, is
        // dropped.
        val flags =
            paymentMethods.optJSONObject("flags")
                ?.let { flagsJson ->
                    val entries = LinkedHashMap<SessionFlag, Boolean>()
                    val keys = flagsJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = flagsJson.get(key)
                        val flagKey = SessionFlag.entries.firstOrNull { it.value == key }
                        if (flagKey != null && value is Boolean) {
                            entries[flagKey] = value
                        }
                    }
                    entries.toMap()
                } ?: emptyMap()

        // `optString` yields an empty string when the key is absent, and that case is replaced by
        // a random id near the end.
        val elementsSessionId = paymentMethods.optString("session_id")

        val customer = paymentMethods.optJSONObject("customer")
        // A missing flag counts as false. True switches both the source array and the parser to
        // the variant with link details.
        val shouldDisplayPaymentMethodsInCustomerSheetEnabled = flags[SessionFlag.ELEMENTS_ENABLE_LINK_SPM] == true
        val paymentMethodsArray = if (shouldDisplayPaymentMethodsInCustomerSheetEnabled) {
            customer?.optJSONArray("payment_methods_with_link_details")
        } else {
            customer?.optJSONArray("payment_methods")
        }
        val persistedPaymentMethods = paymentMethodsArray?.let { array ->
            val indices = 0 until array.length()
            if (shouldDisplayPaymentMethodsInCustomerSheetEnabled) {
                buildList<Any?> {
                    for (i in indices) {
                        val item = array.optJSONObject(i)
                        val paymentMethodAndBin =
                            CombinedParser.SHARED.parseLinkPaymentMethod(item) ?: continue
                        add(paymentMethodAndBin)
                    }
                }
            } else {
                buildList<Any?> {
                    for (i in indices) {
                        add(SwitchParser(0).parsePaymentMethod(array.optJSONObject(i)))
                    }
                }
            }
        }.orEmpty()

        // Needs `id`, `api_key`, `customer` and a `components` object; if any one is missing, the
        // whole customer session is null.
        val customerSession = customer?.optJSONObject("customer_session")?.let { session ->
            val customerSessionId = com.bumptech.glide.e_2.stringOrNull(session, "id") ?: return@let null
            val isLiveModeClientSecret = session.optBoolean("livemode")
            val customerSessionApiKey = com.bumptech.glide.e_2.stringOrNull(session, "api_key") ?: return@let null

            // `optInt` gives 0 when the expiry is absent.
            val customerSessionApiKeyExpiry = session.optInt("api_key_expiry")
            val customerId = com.bumptech.glide.e_2.stringOrNull(session, "customer") ?: return@let null

            // The mobile payment element counts as enabled only when `enabled` is true and a
            // `features` object exists; otherwise it is DisabledPaymentElement.
            val components = session.optJSONObject("components")?.let { components ->
                val mobilePaymentElement = components
                    .optJSONObject("mobile_payment_element")
                    ?.takeIf { it.optBoolean("enabled") }
                    ?.optJSONObject("features")
                    ?.let { features ->
                        val paymentMethodSave = features.optString("payment_method_save")
                        val paymentMethodRemove = features.optString("payment_method_remove")
                        // Remove-last has three states, with an absent key giving NotProvided.
                        // Plain remove, by contrast, treats an absent or unknown value as
                        // Disabled.
                        val paymentMethodRemoveLast =
                            when (com.bumptech.glide.e_2.stringOrNull(features, "payment_method_remove_last")) {
                                null -> RemoveLastSetting.NotProvided
                                "enabled" -> RemoveLastSetting.Enabled
                                else -> RemoveLastSetting.Disabled
                            }
                        val paymentMethodSetAsDefault =
                            features.optString("payment_method_set_as_default")

                        // An absent override reads as an empty string and maps to null unless some
                        // AllowRedisplay value equals it.
                        val paymentMethodSaveAllowRedisplayOverride = features
                            .optString("payment_method_save_allow_redisplay_override")
                            .let { value ->
                                AllowRedisplay.entries.firstOrNull { it.value == value }
                            }

                        EnabledPaymentElement(
                            paymentMethodSave == "enabled",
                            when (paymentMethodRemove) {
                                "enabled" -> RemoveSetting.Enabled
                                "partial" -> RemoveSetting.Partial
                                else -> RemoveSetting.Disabled
                            },
                            paymentMethodRemoveLast,
                            paymentMethodSaveAllowRedisplayOverride,
                            paymentMethodSetAsDefault == "enabled"
                        )
                    } ?: DisabledPaymentElement

                // The customer sheet follows the same enabled-and-features rule, falling back to
                // DisabledCustomerSheet.
                val customerSheet = components.optJSONObject("customer_sheet")
                val customerSheetComponent = customerSheet
                    ?.takeIf { it.optBoolean("enabled") }
                    ?.optJSONObject("features")
                    ?.let { features ->
                        val paymentMethodRemove = features.optString("payment_method_remove")
                        val paymentMethodRemoveLast =
                            when (com.bumptech.glide.e_2.stringOrNull(features, "payment_method_remove_last")) {
                                null -> RemoveLastSetting.NotProvided
                                "enabled" -> RemoveLastSetting.Enabled
                                else -> RemoveLastSetting.Disabled
                            }
                        val paymentMethodSyncDefault =
                            features.optString("payment_method_sync_default")
                        EnabledCustomerSheet(
                            when (paymentMethodRemove) {
                                "enabled" -> RemoveSetting.Enabled
                                "partial" -> RemoveSetting.Partial
                                else -> RemoveSetting.Disabled
                            },
                            paymentMethodRemoveLast,
                            paymentMethodSyncDefault == "enabled",
                        )
                    } ?: DisabledCustomerSheet
                SessionComponents(
                    mobilePaymentElement,
                    customerSheetComponent,
                )
            } ?: return@let null

            CustomerSessionData(
                customerSessionId,
                isLiveModeClientSecret,
                customerSessionApiKey,
                customerSessionApiKeyExpiry,
                customerId,
                components
            )
        }

        // Saved payment methods exist only when both the customer and a valid customer session
        // were parsed; a blank default id becomes null.
        val savedPaymentMethods =
            customer?.let {
                if (customerSession == null) {
                    return@let null
                }
                val savedPaymentMethodsDefaultPaymentMethodId =
                    it.optString("default_payment_method")
                CustomerData(
                    persistedPaymentMethods,
                    savedPaymentMethodsDefaultPaymentMethodId.takeUnless { id -> id.isBlank() },
                    customerSession
                )
            }

        val linkSettings = paymentMethods.optJSONObject("link_settings")

        val linkFundingSources = linkSettings?.optJSONArray("link_funding_sources")

        // The session params in `primary` pick, by their `type`, which sub-object of the
        // preference holds the intent JSON; a missing sub-object becomes an empty one.
        val params = primary as SessionParams
        var paymentMethodsOptionsJson = objectType.optJSONObject(params.type)

        if (paymentMethodsOptionsJson == null) {
            paymentMethodsOptionsJson = JSONObject()
        }

        // Preference-level fields are copied into the intent JSON so the intent parsers can read
        // them.
        if (orderedPaymentMethodTypesArray != null) {
            paymentMethodsOptionsJson.put("payment_method_types", orderedPaymentMethodTypesArray)
        }
        // JSONObject.put with a null value removes the key, so absent arrays and an absent country
        // leave nothing behind.
        paymentMethodsOptionsJson.put("unactivated_payment_method_types", unactivatedPaymentMethods)
        paymentMethodsOptionsJson.put("link_funding_sources", linkFundingSources)
        paymentMethodsOptionsJson.put("country_code", country)

        // This `when` covers the three params types; the deferred case parses through
        // IntentArguments using the session id, `flag` and the callback stored in `secondary`.
        val stripeIntent: IntentModel? = when (params) {
            is PaymentIntentParams -> CombinedParser(29).parsePaymentIntent(paymentMethodsOptionsJson)
            is SetupIntentParams -> SwitchParser(2).parseSetupIntent(paymentMethodsOptionsJson)
            is DeferredIntentParams -> {
                val mode = params.intentConfiguration.mode
                val callback = secondary as () -> Any?
                val useFlag = flag
                when (mode) {
                    is PaymentMode -> IntentArguments(elementsSessionId, mode, useFlag, callback)
                        .parsePayment(paymentMethodsOptionsJson)

                    is SetupMode -> IntentArguments(elementsSessionId, mode, useFlag, callback)
                        .parseSetup(paymentMethodsOptionsJson)
                }
            }
        }

        // `arb_id` defaults to an empty string; assignments keep only known ExperimentKey keys
        // that hold String values.
        val experimentsData = paymentMethods.optJSONObject("experiments_data")?.let {
            val arbId = it.optString("arb_id")
            val assignments = it.optJSONObject("experiment_assignments")
            val experimentAssignments = assignments?.let {
                val entries = LinkedHashMap<ExperimentKey, String>()
                val keys = assignments.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = assignments.get(key)
                    val experimentKey = ExperimentKey.entries.firstOrNull { entry -> entry.value == key }
                    if (experimentKey != null && value is String) {
                        entries[experimentKey] = value
                    }
                }
                entries.toMap()
            } ?: emptyMap()
            ExperimentsData(
                arbId,
                experimentAssignments,
            )
        }

        // Each entry needs a `type`. An `error` field produces a failure entry even without a
        // display name; otherwise both `display_name` and `logo_url` are required, and the entry
        // is skipped without them.
        val customPaymentMethodsData = paymentMethods.optJSONArray("custom_payment_method_data")
            ?.let {
                buildList<Any> {
                    val indices = 0 until it.length()
                    for (i in indices) {
                        val item = it.optJSONObject(i)
                        val type = com.bumptech.glide.e_2.stringOrNull(item, "type") ?: continue
                        val customPaymentMethodError = com.bumptech.glide.e_2.stringOrNull(item, "error")

                        if (customPaymentMethodError != null) {
                            add(
                                CustomPaymentMethodFailure(
                                    type,
                                    customPaymentMethodError,
                                )
                            )
                            continue
                        }

                        val displayName = com.bumptech.glide.e_2.stringOrNull(item, "display_name") ?: continue
                        val logoUrl = com.bumptech.glide.e_2.stringOrNull(item, "logo_url") ?: continue
                        add(
                            CustomPaymentMethodDetails(
                                type,
                                displayName,
                                logoUrl,
                            )
                        )
                    }
                }
            }.orEmpty()

        // Stays null unless `card_brand_choice` is present; eligibility defaults to false and the
        // network list defaults to empty.
        val cardBrandChoice = paymentMethods.optJSONObject("card_brand_choice")
            ?.let { cardBrandChoiceData ->
                val preferredNetworks = ArrayList<String>()
                val preferredNetworksList = cardBrandChoiceData.optJSONArray("preferred_networks")
                if (preferredNetworksList != null) {
                    for (i in 0 until preferredNetworksList.length()) {
                        preferredNetworksList.optString(i)?.let { networkName ->
                            preferredNetworks.add(networkName)
                        }
                    }
                }
                val isEligible = cardBrandChoiceData.optBoolean("eligible", false)
                CardBrandChoiceConfig(
                    preferredNetworks.toList(),
                    isEligible,
                )
            }

        val googlePayPreference = paymentMethods.optString("google_pay_preference")
        val countryOverride = com.bumptech.glide.e_2.stringOrNull(paymentMethods, "merchant_country")

        val merchantLogoUrl = com.bumptech.glide.e_2.stringOrNull(paymentMethods, "merchant_logo_url")
        val passiveCaptchaJson = paymentMethods.optJSONObject("passive_captcha")
        // A captcha config is built only when `site_key` exists; `rqdata` may be null.
        val passiveCaptcha = passiveCaptchaJson?.takeIf { it.has("site_key") }?.let {
            CaptchaConfig(
                it.getString("site_key"),
                com.bumptech.glide.e_2.stringOrNull(it, "rqdata"),
            )
        }

        // The intent is checked only here, so a null intent discards everything parsed above.
        if (stripeIntent == null) {
            return null
        }

        // Each Link boolean is false when `link_settings` or the key is absent.
        val disableLinkSignup = linkSettings != null && linkSettings.optBoolean("link_mobile_disable_signup")
        val linkPassthroughModeEnabled =
            linkSettings != null && linkSettings.optBoolean("link_passthrough_mode_enabled")
        val useAttestationEndpoints =
            linkSettings != null && linkSettings.optBoolean("link_mobile_use_attestation_endpoints")
        val disableRuxInFlowController =
            linkSettings != null && linkSettings.optBoolean("link_mobile_disable_rux_in_flow_controller")
        val suppress2faModal = linkSettings != null && linkSettings.optBoolean("link_mobile_suppress_2fa_modal")
        val enableDisplayableDefaultValuesInEce =
            linkSettings != null && linkSettings.optBoolean("link_enable_displayable_default_values_in_ece")
        val skipWalletInFlowController =
            linkSettings != null && linkSettings.optBoolean("link_mobile_skip_wallet_in_flow_controller")
        val linkSignUpOptInFeatureEnabled =
            linkSettings != null && linkSettings.optBoolean("link_sign_up_opt_in_feature_enabled")
        val linkSignUpOptInInitialValue =
            linkSettings != null && linkSettings.optBoolean("link_sign_up_opt_in_initial_value")
        // A `link_mode` string that matches no LinkMode gives null.
        val linkMode = linkSettings?.optString("link_mode")?.let { linkModeJson ->
            LinkMode.entries.firstOrNull { linkMode ->
                linkMode.value == linkModeJson
            }
        }
        // Copies every Boolean-valued key of `link_settings`, including keys already read one by
        // one above; strings, arrays and objects are left out.
        var linkFlags: Map<String, Boolean> = emptyMap()
        if (linkSettings != null) {
            val entries = LinkedHashMap<String, Boolean>()
            val keys = linkSettings.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = linkSettings.get(key)
                if (value is Boolean) {
                    entries[key] = value
                }
            }
            linkFlags = entries.toMap()
        }
        val supportedPaymentMethodsForOnboarding = JsonArrays.toStringList(
            linkSettings?.optJSONArray("link_supported_payment_methods_onboarding_enabled")
        )
        val fundingSources = JsonArrays.toStringList(linkFundingSources)
        val linkSettingsConfig = LinkSettingsConfig(
            fundingSources,
            linkPassthroughModeEnabled,
            linkMode,
            linkFlags,
            disableLinkSignup,
            null,
            useAttestationEndpoints,
            suppress2faModal,
            disableRuxInFlowController,
            enableDisplayableDefaultValuesInEce,
            skipWalletInFlowController,
            linkSignUpOptInFeatureEnabled,
            linkSignUpOptInInitialValue,
            supportedPaymentMethodsForOnboarding,
        )
        // Only the exact string "disabled" turns Google Pay off, so an absent preference (an empty
        // string) leaves it enabled.
        val isGooglePayEnabled = googlePayPreference != "disabled"
        // A blank session id is replaced by a random one.
        val sessionId = elementsSessionId.takeUnless { it.isBlank() } ?: UUID.randomUUID().toString()

        return SessionResult(
            linkSettingsConfig,
            paymentMethodSpecs,
            externalPaymentMethodData,
            stripeIntent,
            orderedPaymentMethodTypesAndWallets,
            flags,
            experimentsData,
            savedPaymentMethods,
            countryOverride,
            merchantLogoUrl,
            cardBrandChoice,
            isGooglePayEnabled,
            null,
            customPaymentMethodsData,
            sessionId,
            passiveCaptcha,
        )
    }

    /**
     * Compares the selection's offsets: start < end gives 2, start > end gives 1 and equal gives
     * 3, which `toString` shows as NOT_CROSSED, CROSSED and COLLAPSED. For example, start 4 and
     * end 9 gives 2.
     */
    fun getCrossingState(): Int {
        val info = secondary as SelectionInfo
        val start = info.startOffset
        val end = info.endOffset
        return if (start < end) {
            2
        } else if (start > end) {
            1
        } else {
            3
        }
    }

    /**
     * `primary` is a column-major 4x4 matrix applied to (x, y, 0, 1). `secondary` holds [minX,
     * maxX, minY, maxY], and that range grows to include the transformed point.
     */
    fun expandBounds(x: Double, y: Double) {
        val matrix = primary as DoubleArray
        // With `flag` set the matrix is treated as affine and the perspective divide is skipped;
        // otherwise w = 1 / (m3·x + m7·y + m15).
        val w = if (flag) {
            1.0
        } else {
            1.0 / (matrix[3] * x + matrix[7] * y + matrix[15])
        }

        val tx = (matrix[0] * x + matrix[4] * y + matrix[12]) * w
        val ty = (matrix[1] * x + matrix[5] * y + matrix[13]) * w
        val bounds = secondary as DoubleArray
        // Each axis updates either its min or its max, so the bounds must already hold a valid
        // range. Example: with an identity matrix, the point (5, 2) and bounds [0, 3, 0, 3], only
        // maxX becomes 5.
        if (tx < bounds[0]) {
            bounds[0] = tx
        } else if (tx > bounds[1]) {
            bounds[1] = tx
        }
        if (ty < bounds[2]) {
            bounds[2] = ty
        } else if (ty > bounds[3]) {
            bounds[3] = ty
        }
    }

    /**
     * Locks on this instance, the same monitor that `removeLocationUpdates` holds while it reads
     * and clears the holder.
     */
    @Synchronized
    fun getListenerHolder(): ListenerRef {
        return primary as ListenerRef
    }

    /**
     * Creates the queue lazily and adds to it under the lock on `primary`.
     */
    fun enqueue(task: TaskListener) {
        synchronized(primary!!) {
            if (secondary == null) {
                secondary = ArrayDeque<TaskListener>()
            }
            (secondary as ArrayDeque<TaskListener>).add(task)
        }
    }

    /**
     * `flag` marks a drain in progress, so a concurrent call returns at once and leaves the queued
     * listeners to the running loop. Each listener runs outside the lock, so listeners may call
     * `enqueue` without blocking on it.
     */
    fun drainQueue(task: Task<*>) {
        synchronized(primary!!) {
            // Returns when nothing was ever queued or another drain already owns the queue.
            if (this.secondary == null || flag) {
                return
            }
            flag = true
        }
        while (true) {
            // Clears `flag` under the same lock that found the queue empty; a listener added after
            // that waits for the next `drainQueue` call.
            val task_ = synchronized(primary!!) {
                val task_local = (secondary as ArrayDeque<TaskListener>).poll()
                if (task_local == null) {
                    flag = false
                    return
                }
                task_local
            }
            task_.onComplete(task)
        }
    }

    /**
     * Removes a location listener. Its key is cleared first; the client's callback entry is
     * dropped next; then the service is asked to stop updates only if the listener was updating.
     * The task result is false when there was nothing to remove and true when no service call was
     * needed.
     */
    override fun removeLocationUpdates(
        client: Any?,
        taskSource: Any?,
    ) {
        val locationClient = client as LocationClientImpl
        val resultHolder = taskSource as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        var listenerKey: CallbackKey? = null
        var wasUpdating = false
        // Reads the key and `flag` and clears the holder under this instance's lock, so only one
        // caller can see the key.
        synchronized(this) {
            listenerKey = (primary as ListenerRef).key as CallbackKey?
            wasUpdating = flag
            val holder = primary as ListenerRef
            holder.listener = null
            holder.key = null
        }

        // A holder that was already cleared means another call removed it, so the result is false.
        if (listenerKey == null) {
            resultHolder.setResult(java.lang.Boolean.FALSE)
            return
        }

        // The client's callback map is locked while the wrapper is removed and the service request
        // is sent.
        synchronized(locationClient.callbacks) {
            val listener = locationClient.callbacks.remove(listenerKey) as LocationCallbackWrapper?
            if (listener == null) {
                resultHolder.setResult(java.lang.Boolean.FALSE)
                return
            }

            // The removed wrapper's own holder is cleared as well, so it no longer references a
            // listener.
            val holder = listener.holder.getListenerHolder()
            holder.listener = null
            holder.key = null

            // A listener that was not updating needs no service call.
            if (!wasUpdating) {
                resultHolder.setResult(java.lang.Boolean.TRUE)
                return
            }

            var feature: ApiFeature? = null
            // Looks up the feature by name; when the feature list is null, the older request below
            // is used.
            val features = locationClient.availableFeatures()
            if (features != null) {
                for (candidate in features) {
                    if ("location_updates_with_callback" == candidate.name) {
                        feature = candidate
                        break
                    }
                }
                // Newer services accept the callback-based removal request.
                if (feature != null && feature.version() >= 1L) {
                    // A feature version of 1 or more selects transaction 89, which reports back
                    // through a StatusCallback; this branch returns before the older request is
                    // sent.
                    val service: BaseProxy = locationClient.service() as LocationServiceProxy
                    // The identity hash goes into the string tag carried by the request.
                    val identityHashCode = System.identityHashCode(listener)
                    val request = LocationCallbackRequest(
                        2,
                        null,
                        listener,
                        null,
                        "ILocationCallback@$identityHashCode"
                    )
                    val statusCallback = StatusCallback(java.lang.Boolean.TRUE, resultHolder)
                    val parcel = service.obtainData()
                    Parcels.writeTyped(parcel, request)
                    parcel.writeStrongBinder(statusCallback)
                    service.transact(parcel, 89)
                    return
                }
            }

            // Otherwise, transaction 59 carries a LocationUpdateRequest whose ResultForwarder
            // completes the task.
            val service: BaseProxy = locationClient.service() as LocationServiceProxy
            val forwarder = ResultForwarder(resultHolder)
            val request = LocationUpdateRequest(
                2,
                null,
                null,
                listener,
                null,
                forwarder,
                null
            )
            val parcel = service.obtainData()
            Parcels.writeTyped(parcel, request)
            service.transact(parcel, 59)
        }
    }

    /**
     * Kind 1 prints the selection state, kind 2 the request count and paused flag, kind 3 the
     * creator map; every other kind uses the default text.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> "SingleSelectionLayout(isStartHandle=$flag, crossed=${
                when (getCrossingState()) {
                    1 -> "CROSSED"
                    2 -> "NOT_CROSSED"
                    3 -> "COLLAPSED"
                    else -> "null"
                }
            }, info=\n\t${(secondary as SelectionInfo)})"

            // The count covers only requests still held by the weak set.
            2 -> super.toString() + "{" + "numRequests=" + (primary as Set<*>)
                .size + ", " + "isPaused=" + this.flag + "}"

            3 -> (primary as HashMap<*, *>).toString()
            else -> super.toString()
        }

    }


    /**
     * The static helpers take the instance explicitly, and each expects it to hold a Store in
     * `primary`.
     */
    companion object {
        /**
         * For each key in this helper's Store, fetches that state's record from its owner's Store
         * and installs it as the current record. It then clears the store, resets `flag` and drops
         * pending callbacks without running them.
         */
        @JvmStatic
        fun commitTransaction(self: ParsingHelper) {
            val store = self.primary as Store<*, *>
            val keys = store.keys
            val metadata = store.metadata
            // Each metadata word describes eight slots, one byte per slot, and the scan runs over
            // words 0 to `lastIndex` (size − 2).
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Skip groups without any occupied slot (high bit of every byte).
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Gives 8 for every word before `lastIndex` and 7 for `lastIndex` itself.
                        // For example, at i = 1 with lastIndex = 1, (0).inv() is −1, and −1 ushr
                        // 31 is 1, so the count is 7.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // A byte below 128 (high bit clear) marks an occupied slot.
                            if ((slot and 0xffL) < 128L) {
                                // Slot index = word index × 8 + byte position; for example, word
                                // 2, byte 3 is key 19.
                                val state = keys[(i shl 3) + j] as TrackedState
                                // The record comes from the state owner's Store; a missing record
                                // means the state was not written in this transaction, and `error`
                                // throws.
                                val record = (SnapshotHelpers.ownerOf(state).primary as Store<Any, Any>)
                                    .get(state) as StateSnapshotRecord?
                                    ?: error(
                                        "committing a node that was not updated in the current transaction"
                                    )
                                state.currentRecord = record
                            }
                            // Shifting right by 8 brings the next slot's byte into the low bits.
                            slot = slot shr 8
                        }
                        // Only the last word scans fewer than 8 slots, so this ends the loop after
                        // it.
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            // Clearing happens only after every record has been installed; an `error` thrown above
            // leaves the store and callbacks as they were.
            store.clear()
            self.flag = false
            (self.secondary as ExtendedItems<*>).clear()
        }

        /**
         * Interfaces are tested before the abstract check because Java also marks interfaces with
         * the abstract modifier; any other class gives null.
         */
        @JvmStatic
        fun getNonInstantiableReason(rawType: Class<*>): String? {
            val modifiers = rawType.modifiers
            return if (Modifier.isInterface(modifiers)) {
                "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + rawType.name
            } else if (Modifier.isAbstract(modifiers)) {
                "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.name + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            } else {
                null
            }
        }

        /**
         * Discards the recorded states without committing them, resets `flag`, then runs each
         * pending callback in insertion order before clearing the list.
         */
        @JvmStatic
        fun runPendingCallbacks(self: ParsingHelper) {
            (self.primary as Store<*, *>).clear()
            var index = 0
            self.flag = false
            val array = self.secondary as ExtendedItems<*>
            // The size is read once, so the loop invokes only callbacks present at the start, and
            // an empty list skips the loop.
            val size = array.size
            if (size > 0) {
                val content = array.content
                do {
                    (content[index] as Function0<*>).invoke()
                } while (++index < size)
            }
            // The list is cleared only after all callbacks have returned; a callback that throws
            // leaves the list uncleared.
            array.clear()
        }
    }
}
