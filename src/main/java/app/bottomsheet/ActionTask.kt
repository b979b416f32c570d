/*
 * Bundles many unrelated small actions into one zero-argument function object: the kind number
 * picks a branch of invoke, and arg1 and arg2 carry that branch's inputs. Each branch casts the
 * two arguments to the types it needs, so a caller must pair each kind with matching arguments or
 * the cast throws ClassCastException. Branches that only cause side effects return Unit, while the
 * others return a built value such as an API response, a serial descriptor, a name map, a disk
 * cache or a screen state. Branches share no state with each other, and any state they change
 * lives in the objects passed in.
 */
package app.bottomsheet

import address.AddressDetails
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import auth.AuthResult
import callbacks.SelectionListener
import choices.NewChoice
import choices.PaymentChoice
import choices.SavedChoice
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.paymentsheet.PaymentSheetNextActionHandlers
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.ShippingInfoWidget
import composition.KeyedLambda
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.SerialDescriptor
import diskcache.DiskStore
import enums.EnumTypeDescriptor
import enums.EnumTypeSerializer
import enums.GeneratedDescriptor
import failures.Failures
import fields.FieldController
import fields.InputState
import fields.TextChanged
import formhost.FormHost
import forms.FormResult
import formstate.FormArguments
import formstate.FormScreenState
import host.HostComponent
import input.ClickThrottle
import intl.LocaleLists
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.Json
import jsonnames.NameChecks
import kotlinx.coroutines.launch
import links.LinkOpener
import metadata.PaymentMetadata
import nativesheet.CloseEvent
import nativesheet.NativeSheetEvent
import nativesheet.PaneChangedTask
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import network.ApiConnection
import network.ApiRequest
import network.ConnectionConfigurer
import network.NetworkClient
import panes.PaneRoutes
import params.PairResult
import params.StringPair
import polling.PollingModel
import polling.PollingStatus
import polling.PollingUiState
import reporting.ErrorEvent
import reporting.ErrorReporters
import screens.EditScreen
import screens.FormUpdate
import screens.ScreenNavigator
import serializers.ElementsBuilder
import serializers.SerializationError
import setup.HandlerOptions
import sheetmodel.CheckoutCallback
import sheetmodel.CheckoutSource
import sheetmodel.CheckoutViewModel
import sheetmodel.SelectionViewModel
import sheetmodel.SheetLayout
import state.MutableValueState
import support.ConnectionErrors
import support.FormControllers
import support.SelectionResult
import text.TextMatcher
import ui.ScreenActions
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Locale
import javax.net.ssl.HttpsURLConnection

/**
 * kind is fixed at construction, so one instance runs the same branch every time it is invoked.
 */
class ActionTask(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
) : () -> Any? {

    /**
     * The context argument is dropped, and the object runs kind 8 with the host as arg1 and the
     * redirect URL as arg2.
     */
    constructor(
        context: Context?,
        host: HostComponent?,
        redirectUrl: String?
    ) : this(8, host, redirectUrl)

    override fun invoke(): Any? {
        // Any kind not listed below, including negative numbers or numbers above 28, falls through
        // to the last branch.
        return when (kind) {

            // Kind 0 pops the entry held in the state with a transition and without saving its
            // state; a null entry fails the non-null assertion.
            0 -> {
                val navigator = arg1 as BottomSheetNavigator
                val entryState = arg2 as MutableValueState
                navigator.state().popWithTransition((entryState.value as NavBackStackEntry?)!!, false)
                Unit
            }

            1 -> {
                val client = arg1 as NetworkClient
                val request = arg2 as ApiRequest
                val configurer = ConnectionConfigurer(0)
                val connection = URL(request.url).openConnection() as HttpsURLConnection
                // The connection is configured from the request before any response is read from
                // it.
                configurer.invoke(connection, request)
                val apiConnection = ApiConnection(connection)
                val url = request.url
                val logger = client.logger
                val result = runCatching {
                    val response = apiConnection.response()
                    logger.info(response.toString())
                    response
                }
                // On success the response is returned at once, so only a failure reaches the lines
                // below.
                var exception: Throwable = result.exceptionOrNull() ?: return result.getOrNull()

                logger.error("Exception while making Stripe API request", exception)
                // An IOException is converted with the request URL for context, while any other
                // exception is rethrown unchanged after being logged.
                if (exception is IOException) {
                    exception = ConnectionErrors.fromIOException(exception, url)
                }
                throw exception
            }

            2 -> {
                val activity = arg1 as FinancialConnectionsSheetNativeActivity
                val viewModel = activity.k()
                val controller = arg2 as NavController
                // The pane is read from the current destination before the pop, so it names the
                // screen being left; a null destination gives a null pane.
                val destination = controller.currentDestination
                val pane = destination?.let { PaneRoutes.paneFor(it) }
                viewModel.viewModelScope.launch(block = PaneChangedTask(viewModel, null, pane))
                // popBackStack returns false when there is nothing left to pop, and in that case
                // the whole sheet is closed with no error.
                if (!controller.popBackStack()) {
                    activity.k().close(error = null)
                }
                Unit
            }

            3 -> {
                val serializer = arg1 as EnumTypeSerializer
                // Kind 3 returns the serializer's overriding descriptor as is when one exists.
                var previousEnumDescriptor: GeneratedDescriptor? =
                    serializer.overriddenDescriptor as EnumTypeDescriptor?

                // A fresh descriptor is built from the enum constants when none was supplied.
                if (previousEnumDescriptor == null) {
                    val enumValues = serializer.values as Array<Enum<*>>
                    val serialName = arg2 as String
                    // For example, an enum with constants A and B gives a descriptor built with a
                    // count of 2 and then the elements A and B in declaration order.
                    previousEnumDescriptor = EnumTypeDescriptor(serialName, enumValues.size)
                    for (entry in enumValues) {
                        previousEnumDescriptor.addElement(entry.name, false)
                    }
                }
                previousEnumDescriptor
            }

            // Kind 4 builds an ENUM-kind descriptor named by arg1 with no type parameters, and its
            // elements come from ElementsBuilder fed with the serializer in arg2.
            4 -> kotlinx.serialization.descriptors.buildSerialDescriptor(
                arg1 as String,
                SerialKind.ENUM,
                *emptyArray<SerialDescriptor>(),
                builder = ElementsBuilder(3, arg2 as EnumTypeSerializer)
            )

            5 -> {
                val throttle = arg1 as ClickThrottle
                // The action runs only when at least 500 ms passed since the previous call.
                if (System.currentTimeMillis() - throttle.lastClickTime >= 500L) {
                    (arg2 as Function0<*>).invoke()
                }
                // The time is stored on every call, even a skipped one, so taps under 500 ms apart
                // keep being dropped until a pause. With a previous call at t, a call at t+300 is
                // skipped and resets the time, so a call at t+700 is skipped too, since its gap is
                // only 400 ms.
                throttle.lastClickTime = System.currentTimeMillis()
                Unit
            }

            6 -> {
                // Kind 6 maps each alternative JSON name to the index of the element that declares
                // it, and LinkedHashMap keeps the names in the order they are found.
                val names = LinkedHashMap<String, Int>()
                val json = arg2 as Json
                val descriptor = arg1 as SerialDescriptor

                // The descriptor is checked against the Json configuration before any names are
                // collected.
                NameChecks.verify(descriptor, json)

                val elementCount = descriptor.elementsCount
                for (index in 0 until elementCount) {
                    val matches = ArrayList<Any?>()
                    for (annotation in descriptor.getElementAnnotations(index)) {
                        if (annotation is JsonNames) {
                            matches.add(annotation)
                        }
                    }
                    // Zero matches, or more than one JsonNames annotation on an element,
                    // both count as no alternative names.
                    val mappingAnnotation = matches.singleOrNull() as JsonNames?

                    val suggestedNames = mappingAnnotation?.names
                    if (suggestedNames != null) {
                        for (annotationName in suggestedNames) {
                            val typeDescription =
                                if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            // A name that has already been recorded throws, whether it came from
                            // another element or from the same element's list. For example, if
                            // element 0 and element 2 both list "id", the check fails at element 2
                            // and the message names both elements.
                            if (names.containsKey(annotationName)) {
                                throw SerializationError(buildString {
                                    append("The suggested name '")
                                    append(annotationName)
                                    append("' for ")
                                    append(typeDescription)
                                    append(' ')
                                    append(descriptor.getElementName(index))
                                    append(" is already one of the names for ")
                                    append(typeDescription)
                                    append(' ')
                                    append(descriptor.getElementName(names.getValue(annotationName)))
                                    append(" in ")
                                    append(descriptor)
                                })
                            }
                            names[annotationName] = index
                        }
                    }
                }
                // When no element declares alternative names, an empty map is returned instead of
                // the built one.
                if (names.isNotEmpty()) names else emptyMap()
            }

            7 -> {
                val appLocale = LocaleLists.instance.current().primary()
                // Locale.ROOT keeps the case change free of locale-specific rules, so a locale of
                // en-US always gives the segment en_US.
                val language = appLocale.platformLocale.language.lowercase(Locale.ROOT)
                val country = appLocale.platformLocale.country.uppercase(Locale.ROOT)
                val uri = Uri.parse(
                    String.format("https://static.afterpay.com/modal/%s.html", language + "_" + country)
                )
                // Kind 7 opens the page through an ACTION_VIEW intent started from the context in
                // arg2; arg1 is not used.
                val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                (arg2 as Context).startActivity(browserIntent)
                Unit
            }

            8 -> {
                // Kind 8 forwards the host and the redirect URL, and either of them may be null.
                val host = arg1 as HostComponent?
                val redirectUrl = arg2 as String?
                ScreenActions.launch(host, redirectUrl)
                Unit
            }

            9 -> {
                val context = arg1 as Context
                // Kind 9 passes the URL on even when it is null.
                val url = arg2 as String?
                LinkOpener.open(context, url)
                Unit
            }

            10 -> {
                // Kind 10 returns this empty map when lookup is disabled or when the reflective
                // read fails.
                var value: Map<*, *> = emptyMap<Any?, Any?>()
                if ((arg1 as HandlerOptions).lookupEnabled) {
                    try {
                        // The handler map is read through the object's get() method by reflection.
                        val instance = PaymentSheetNextActionHandlers.javaClass
                            .getDeclaredField("INSTANCE")
                            .get(null)
                        value = instance.javaClass.getDeclaredMethod("get").invoke(instance) as Map<*, *>
                    } catch (e: Exception) {
                        // The failure is reported with the context from arg2 and is not rethrown,
                        // so the caller still gets the empty map.
                        ErrorReporters.forContext(arg2 as Context).report(
                            ErrorEvent.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND,
                            Failures.wrap(e)
                        )
                    }
                }
                value
            }

            11 -> {
                val viewModel = arg1 as SelectionViewModel
                // Kind 11 hands the selection to the listener only when it is non-null.
                val currentState = viewModel.selection.value as PaymentChoice?

                if (currentState != null) {
                    (arg2 as SelectionListener).onSelection(currentState)
                }
                // finish runs whether or not a selection existed.
                viewModel.finish()

                Unit
            }

            12 -> {
                val viewModel = arg1 as CheckoutViewModel
                // Kind 12 first hands any non-null selection to the listener, then decides between
                // recollection and checkout.
                val currentState = viewModel.selection.value as PaymentChoice?

                if (currentState != null) {
                    (arg2 as SelectionListener).onSelection(currentState)
                }

                // Reading the selection again means the decision uses the value held after the
                // listener returns.
                val paymentSelection = viewModel.selection.value as PaymentChoice?
                if (paymentSelection is SavedChoice) {
                    val metadata = viewModel.metadata.value as PaymentMetadata?

                    if (metadata != null) {
                        val options = viewModel.settings.options
                        val handler = viewModel.recollectionHandler
                        // Recollection happens only when the handler asks for it, the layout is
                        // not Horizontal and the current screen is not an EditScreen; all three
                        // must hold.
                        if (handler.shouldRecollect(
                                metadata.intent,
                                paymentSelection.paymentMethod,
                                options
                            ) && (viewModel.config.layout != SheetLayout.Horizontal &&
                                viewModel.navigationHandler.state.currentScreen.invoke() !is EditScreen)
                        ) {
                            handler.launch(
                                paymentSelection.paymentMethod,
                                CheckoutCallback(viewModel, 2)
                            )
                            // On this path checkout is skipped, and only the recollection is
                            // launched.
                            return Unit
                        }
                    }
                }
                // Checkout is reached for new or null selections, for missing metadata, or when
                // any of the recollection conditions fails.
                viewModel.checkout(paymentSelection, CheckoutSource.SheetBottomBuy)

                Unit
            }

            13 -> {
                val key = arg1 as String
                val value = arg2 as String
                // Kind 13 wraps the key and value from arg1 and arg2 into a pair result.
                PairResult(StringPair(key, value))
            }

            14 -> {
                // Kinds 14, 15 and 18 pass a possibly null result to the callback and return Unit
                // whatever the callback returns.
                val callback = arg1 as Function1<FormResult?, *>
                val result = arg2 as FormResult?

                callback.invoke(result)

                Unit
            }

            15 -> {
                val callback = arg1 as Function1<SelectionResult?, *>
                val result = arg2 as SelectionResult?

                callback.invoke(result)
                Unit
            }

            // Kinds 16 and 17 call static helpers of the two widgets with the context and the
            // widget, and they return whatever those helpers return.
            16 -> BecsDebitWidget.c(arg1 as Context, arg2 as BecsDebitWidget)

            17 -> ShippingInfoWidget.a(arg1 as Context, arg2 as ShippingInfoWidget)

            18 -> {
                val callback = arg1 as Function1<AuthResult?, *>
                val result = arg2 as AuthResult?

                callback.invoke(result)

                Unit
            }

            19 -> {
                // Kind 19 runs the action for every event except a CloseEvent, including a null
                // event.
                if ((arg1 as NativeSheetEvent?) !is CloseEvent) {
                    (arg2 as Function0<*>).invoke()
                }
                Unit
            }

            20 -> {
                val context = arg2 as Context
                // Kind 20 returns null when opening the cache throws an IOException; arg1 is not
                // used, and the cache directory sits inside the app's cache directory.
                var diskCache: Any? = null

                try {
                    val path = context.cacheDir.path
                    diskCache = DiskStore.open(
                        File(path + File.separator + "stripe_image_cache")
                    )
                } catch (e: IOException) {
                    Log.e("stripe_image_disk_cache", "error opening cache", e)
                }

                diskCache
            }

            21 -> {
                val composable = arg2 as Function0<*>
                // Kind 21 wraps the composable from arg2 in a keyed lambda and hands that wrapper
                // to the function in arg1.
                val content = KeyedLambda(-1604931859, ComposableLambda(17, composable), true)
                (arg1 as Function1<Any?, *>).invoke(content)

                Unit
            }

            22 -> {
                (arg1 as ScreenNavigator).handle(arg2)
                Unit
            }

            23 -> {
                val arguments = arg1 as FormArguments
                // The safe cast gives null when the selection is not a NewChoice, instead of
                // throwing.
                val newChoice = arguments.selection as? NewChoice

                // The address comes from arg2 and may be null, and the other values are passed by
                // position, so their order must match the FormScreenState constructor.
                FormScreenState(
                    arguments.isEnabled,
                    arguments.choiceKind,
                    arguments.intentSettings,
                    arg2 as AddressDetails?,
                    arguments.showCheckbox,
                    arguments.saveForFutureUse,
                    arguments.isCompleted,
                    arguments.primaryLabel,
                    arguments.secondaryLabel,
                    arguments.title,
                    newChoice,
                    arguments.billingConfig,
                    arguments.sessionId,
                    arguments.appearance,
                    arguments.isLoading,
                    arguments.isValid,
                    arguments.buttonState,
                    arguments.mandateText,
                    arguments.requiresMandate
                )
            }

            24 -> {
                val leaveShippingEditView = arg1 as Function0<*>?
                val proceed = arg2 as Function0<*>?

                leaveShippingEditView!!.invoke()
                proceed!!.invoke()

                Unit
            }

            25 -> {
                // Kind 25 tells the polling model about the failure only when the status is
                // Failed, and any other status does nothing.
                if (((arg2 as MutableValueState).value as PollingUiState).status == PollingStatus.Failed) {
                    val activity = arg1 as PollingActivity
                    (activity.m.value as PollingModel).onFailed()
                }
                Unit
            }

            26 -> {
                val matcher = arg1 as TextMatcher
                val input = arg2 as CharSequence

                // Kind 26 returns the matcher's result for the input.
                matcher.match(input)
            }

            27 -> {
                // Kind 27 sends the field's current text to the controller as a TextChanged event.
                val text = ((arg2 as MutableValueState).value as InputState).text
                (arg1 as FieldController).dispatch(TextChanged(text))
                Unit
            }

            28 -> {
                val host = arg1 as FormHost
                val data = arg2 as PaymentMetadata

                // Kind 28 builds a new form controller from the host and metadata, then posts it
                // on the host's events as a form update.
                val newForm = FormControllers.create(host, data)
                host.events.post(FormUpdate(newForm))
                Unit
            }

            else -> {
                // The fallback branch calls onDismiss only while the flag is false. Setting the
                // flag to true afterwards makes later calls skip onDismiss for as long as it stays
                // true.
                val shown = arg2 as MutableValueState
                if (!(shown.value as Boolean)) {
                    (arg1 as FormArguments).onDismiss.invoke()
                }
                shown.value = true
                Unit
            }
        }
    }
}
