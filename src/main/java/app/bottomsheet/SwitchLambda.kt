/*
 * Runs one of many unrelated callbacks through a single function type: caseId picks a branch,
 * which casts target and extra to the types that branch expects and applies them to the one input.
 * Branches cover lifecycle and navigation effects that return DisposeHandle objects, wrapping of
 * network results, Google Pay repository assembly, selection and toggle updates, focus tracking
 * and custom drawing. Pairing a caseId with the wrong target or extra fails with a
 * ClassCastException at the cast. Any caseId of 29 or more, or a negative one, takes the final
 * branch.
 */
package app.bottomsheet

import accounts.AccountsPayload
import accounts.AccountsState
import accounts.AccountsViewModel
import accounts.ItemKey
import accounts.SelectionReducer
import accounts.SelectionUpdateJob
import analytics.RequestExecutor
import android.content.Context
import android.graphics.RectF
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import animation.AnimatedValue
import auth.AuthComponents
import canvas.DrawContext
import challenge.ChallengeResult
import checkout.SheetScreenState
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.view.AuthActivityStarterHost
import com.stripe.android.view.CountryTextInputLayout
import common.HostStarter
import common.LauncherStarter
import common.TransformOps
import composable.ComposableBlock
import consent.AccountRow
import consent.HeaderItem
import content.FooterItem
import controllers.ToggleController
import data.Account
import data.AccountsScreen
import data.Config
import data.Selection
import dispose.DisposeHandle
import drawing.DrawingScope
import drawstate.CanvasState
import elements.BringIntoViewJob
import elements.FocusController
import elements.InputController
import kotlinx.coroutines.flow.MutableStateFlow
import focus.FocusInfo
import form.CheckboxElement
import form.FormController
import geometry.Offsets
import geometry.Sizes
import googlepay.LaunchConfig
import googlepay.LauncherArgs
import googlepay.MethodLauncherArgs
import googlepay.PayRepository
import graphics.PaintBrush
import graphics.PathSupport
import help.ContactHandler
import host.HostFragment
import javax.inject.Provider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layout.LayoutInfo
import lazy.ListScope
import logging.Loggers
import model.ConfirmationIntent
import model.PaymentMethod
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import org.json.JSONObject
import outcomes.FailureBox
import parsers.PaymentMethodParser
import parsing.ResponseParser
import payment.SavedSelection
import platform.LinkOpener
import providers.ContextProvider
import recollection.RecollectionArgs
import recollection.RecollectionData
import recollection.RecollectionLauncher
import relocation.ScrollIntoViewRequester
import reporting.EventReporter
import requests.RequestOptions
import requests.Response
import restore.RestoreResult
import restore.RestoredSelection
import restoring.SelectionRestorer
import results.DataResult
import results.ErrorResult
import results.ValueResult
import routing.DestinationTracker
import selection.SelectedItem
import kotlinx.serialization.DeserializationStrategy
import sheet.Mode
import sheet.SheetContent
import sheet.SheetState
import starting.StartOptions
import state.EffectScope
import state.MutableValue
import kotlinx.coroutines.sync.Mutex
import sync.LockWaiter
import telemetry.RequestFactory
import threeds.ChallengeResultJob
import transaction.TransactionArgs

/**
 * Shared callback; [caseId] selects which behaviour [invoke] runs on [target] and [extra].
 */
class SwitchLambda(val caseId: Int, val target: Any?, val extra: Any?) : (Any?) -> Any? {

	/**
	 * Builds case 28, the focus-change branch; its parameters come extra first, then target, the
	 * reverse of the primary constructor.
	 */
	constructor(extra: MutableValue, target: InputController) : this(28, target, extra)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(input: Any?): Any? {
		when (caseId) {
			// Adds an EventObserver in case 0 to the entry's lifecycle, so the state follows the
			// created-to-destroyed span, and returns a DisposeHandle holding the entry and the
			// observer.
			0 -> {
				input as EffectScope
				val state = extra as MutableValue
				val observer = EventObserver(0, state)
				val entry = target as NavBackStackEntry
				entry.lifecycle.addObserver(observer)
				return DisposeHandle(1, entry, observer)
			}
			// Unlocks the Mutex whatever throwable arrives; input and extra are only checked by
			// their casts.
			1 -> {
				input as Throwable?
				extra as LockWaiter
				(target as Mutex).unlock(null)
				return Unit
			}
			// A missing label falls back to empty text, and the last argument is true when the
			// screen status is not active.
			2 -> {
				val data = input as RecollectionData
				val screenState = extra as SheetScreenState
				val appearance = screenState.appearance
				val active = screenState.status.isActive()
				val launcher = target as RecollectionLauncher
				val text = data.label ?: ""
				val inactive = !active
				val details = data.details
				val args = RecollectionArgs(text, details, appearance, inactive)
				launcher.activityLauncher.launch(args, null)
				return Unit
			}
			// Decodes the body with the strategy in extra using the parser's Json instance;
			// decoding errors propagate to the caller.
			3 -> {
				val body = input as String
				return (target as ResponseParser).json.decodeFromString(extra as DeserializationStrategy<*>, body)
			}
			// Content is read only when request options exist and the response has a body;
			// otherwise DataResult wraps null. The target function gets the original response and
			// the wrapped result.
			4 -> {
				var content: Any? = null
				if ((extra as RequestOptions?) != null) {
					val body = (input as Response).body
					if (body != null) {
						content = body.content()
					}
				}
				val result = DataResult(content)
				return (target as Function2<Any?, Any?, Any?>).invoke(input, result)
			}
			// Wraps the fixed extra value as a success and passes it with the input to the target
			// function.
			5 -> {
				val result = ValueResult(extra)
				return (target as Function2<Any?, Any?, Any?>).invoke(input, result)
			}
			// Like case 5 but wraps extra as an error; a null throwable is wrapped as is.
			6 -> {
				val error = extra as Throwable?
				val result = ErrorResult(error)
				return (target as Function2<Any?, Any?, Any?>).invoke(input, result)
			}
			// Returns the first payment method whose id equals the selected item's key, or null
			// when none matches or target is a FailureBox. Example: ids [a, b] with key b returns
			// the second method.
			7 -> {
				input as String?
				// A failed result yields no list.
				val methods = (if (target is FailureBox) null else target) as List<*>?
				if (methods != null) {
					var found: Any? = null
					for (item in methods) {
						if ((item as PaymentMethod).id == (extra as SelectedItem).key()) {
							found = item
							break
						}
					}
					return found
				}
				return null
			}
			// Subscribes a DestinationTracker and, when the back stack is not empty, reports the
			// top entry's destination at once so the state is filled before the next navigation.
			8 -> {
				input as EffectScope
				val state = extra as MutableValue
				val listener = DestinationTracker(state)
				val controller = target as NavController
				controller.destinationListeners.add(listener)
				val backStack = controller.backStack
				if (!backStack.isEmpty()) {
					val entry = backStack.last()
					val destination = entry.destination
					entry.arguments
					listener.onDestinationChanged(controller, destination)
				}
				// The handle keeps the controller and listener together for the effect's cleanup.
				return DisposeHandle(7, controller, listener)
			}
			// The builder in target runs first, so the footer, added only when extra is null,
			// comes after its items.
			9 -> {
				val scope = input as ListScope
				(target as (Any?) -> Any?).invoke(scope)
				if ((extra as ComposableBlock?) == null) {
					ListScope.addItem(scope, null, FooterItem.block, 3)
				}
				return Unit
			}
			// Assembles a PayRepository for the GooglePayLauncher product from the fragment
			// activity's application; the event reporter runs requests on Dispatchers.IO, and
			// config and flags come from the launcher args.
			10 -> {
				input as LaunchConfig
				val application: Context = (target as HostFragment).requireActivity().application!!
				val args = extra as LauncherArgs
				val config = args.config
				val environment = com.bumptech.glide.e_2.W(args.environment)
				val products = setOf("GooglePayLauncher")
				val applicationContext = application.applicationContext
				val io = Dispatchers.IO
				dagger.internal.Preconditions.checkNotNullFromProvides(io)
				val executor = RequestExecutor(Loggers.instance, io)
				val factory = RequestFactory(applicationContext, ContextProvider(applicationContext, 2), products)
				val reporter = EventReporter(executor, factory)
				val primaryFlag = args.primaryFlag
				val secondaryFlag = args.secondaryFlag
				return PayRepository(application, config, environment, primaryFlag, secondaryFlag, reporter, null, 416)
			}
			// Same assembly as case 10 for the payment-method launcher product, using the given
			// context itself instead of a fragment's application.
			11 -> {
				input as LaunchConfig
				val args = extra as MethodLauncherArgs
				val environment = com.bumptech.glide.e_2.X(args.environment)
				val products = setOf("GooglePayPaymentMethodLauncher")
				val context = target as Context
				val applicationContext = context.applicationContext
				val io = Dispatchers.IO
				dagger.internal.Preconditions.checkNotNullFromProvides(io)
				val executor = RequestExecutor(Loggers.instance, io)
				val factory = RequestFactory(applicationContext, ContextProvider(applicationContext, 2), products)
				val reporter = EventReporter(executor, factory)
				val primaryFlag = args.primaryFlag
				val secondaryFlag = args.secondaryFlag
				val config = args.config
				return PayRepository(context, config, environment, primaryFlag, secondaryFlag, reporter, null, 416)
			}
			// Rebuilds the sheet content from the current option's details plus the config in
			// extra, then applies it with the selection in target and Mode.NONE.
			12 -> {
				val state = input as SheetState
				val option = state.source
				val item = com.google.android.material.textfield.s_2.S(option)
				val details = option.primaryDetails()
				val extraDetails = option.secondaryDetails()
				val content = SheetContent(item, details, extra as Config, extraDetails)
				return SheetState.update(state, false, target as Selection, Mode.NONE, content, 3)
			}
			// Cases 13, 14, 22 and 26 share one pattern: the boolean input is ignored and the flow
			// receives the inverse of the remembered value, so a click flips what was last shown.
			// Example: remembered true writes false.
			13 -> {
				input as Boolean
				val value = !((extra as MutableValue).value as Boolean)
				val flow = (target as FormController).toggleState as MutableStateFlow<Any?>
				flow.value = value
				return Unit
			}
			// As case 13, for the checkbox element's checked flow.
			14 -> {
				input as Boolean
				val value = !((extra as MutableValue).value as Boolean)
				val flow = (target as CheckboxElement).checked
				flow.value = value
				return Unit
			}
			// The stored JSON is parsed into a PaymentMethod; any parse exception is logged and
			// leaves no restored selection, while the intent is still returned in the
			// RestoreResult.
			15 -> {
				val intent = input as ConfirmationIntent?
				val saved = extra as SavedSelection
				val json = saved.paymentMethodJson
				val restorer = target as SelectionRestorer
				val paymentMethod: PaymentMethod? = try {
					val jsonObject = JSONObject(json)
					PaymentMethodParser(0).parse(jsonObject)
				} catch (e: Exception) {
					restorer.logger.error("Failed to parse PaymentMethod", e)
					null
				}
				val restored = if (paymentMethod != null) {
					val title = saved.title
					val subtitle = saved.subtitle
					val selected = saved.selected
					RestoredSelection(paymentMethod, title, subtitle, selected)
				} else {
					null
				}
				return RestoreResult(intent, null, restored)
			}
			// Ordinal 0 replaces the selection with the clicked account, ordinal 1 toggles it and
			// any other ordinal throws. Example: selected {a}, clicking b in mode 1 gives {a, b};
			// clicking a gives {}.
			16 -> {
				val state = input as AccountsState
				val payload = state.payload.get() as AccountsPayload?
				val viewModel = target as AccountsViewModel
				if (payload != null) {
					val ordinal = payload.selectionMode.ordinal
					val account = extra as Account
					val selected = state.selectedIds
					val ids = if (ordinal != 0) {
						if (ordinal != 1) {
							throw NoWhenBranchMatchedException()
						}
						// Toggle the clicked account.
						if (selected.contains(account.id)) {
							selected - account.id
						} else {
							selected + account.id
						}
					} else {
						setOf(account.id)
					}
					// The new ids go into state first; the job then runs in the view model scope
					// with both the new and the previous ids.
					viewModel.setState(SelectionReducer(ids, 0))
					val scope = viewModel.viewModelScope
					val enabled = payload.enabled
					scope.launch(block = SelectionUpdateJob(ids, selected, viewModel, enabled, null))
				} else {
					viewModel.logger.error("account clicked without available payload.", null)
				}
				return Unit
			}
			// Handles the challenge result in the activity's lifecycle scope and returns the
			// launched Job.
			17 -> {
				val result = input as ChallengeResult
				val activity = target as Stripe3ds2TransactionActivity
				val scope = activity.lifecycleScope
				val args = extra as TransactionArgs
				return scope.launch(block = ChallengeResultJob(activity, result, args, null))
			}
			// Prefers the launcher from the provided auth components; when it is null, starts
			// through the host with the options in extra.
			18 -> {
				val host = input as AuthActivityStarterHost
				val launcher = ((target as Provider<*>).get() as AuthComponents).launcher
				return if (launcher != null) {
					LauncherStarter(launcher)
				} else {
					HostStarter(host, extra as StartOptions)
				}
			}
			// Adds a header, then one row per account keyed through ItemKey; row clicks go to the
			// callback in extra.
			19 -> {
				val scope = input as ListScope
				val screen = target as AccountsScreen
				val header = HeaderItem(screen, 0)
				ListScope.addItem(scope, null, ComposableBlock(-1236118734, header, true), 3)
				val accounts = screen.content.items
				val size = accounts.size
				val keys = ItemKey(1, accounts)
				val onClick = extra as (Any?) -> Any?
				val row = AccountRow(0, onClick, accounts)
				scope.items(size, null, keys, ComposableBlock(-632812321, row, true))
				return Unit
			}
			// Opens a fixed support contact page; input and extra play no part.
			20 -> {
				input as String
				extra as ContactHandler
				(target as LinkOpener).open("https://support.link.co/contact/email?skipVerification=true")
				return Unit
			}
			// Draws a strip of circles spaced one spacing apart. Example: width 100 and spacing 10
			// give count 12, so indices −1 to 11 draw 13 circles, the first at the animated value
			// minus two spacings, covering the width while the strip moves.
			21 -> {
				val brush = extra as PaintBrush
				val scope = input as DrawingScope
				val radius = scope.toPx(3)
				val spacing = scope.toPx(10)
				val centerY = Offsets.y(scope.center())
				val count = (Sizes.width(scope.size()) / spacing).toInt() + 2
				val path = PathSupport.newPath()
				// One circle per step, shifted by the animated offset.
				for (index in -1 until count) {
					val offset = com.google.android.material.textfield.m.A(
						((target as AnimatedValue).valueState.value as Number).toFloat() + index * spacing - spacing,
						centerY - radius
					)
					val diameter = 2 * radius
					val rect = com.google.android.material.textfield.s_2.x(
						offset,
						com.google.crypto.tink.shaded.protobuf.g_2.p(diameter, diameter)
					)
					// The bounds RectF is created once and reused for every oval.
					if (path.bounds == null) {
						path.bounds = RectF()
					}
					val bounds = path.bounds!!
					val left = rect.left
					val right = rect.right
					bounds.set(left, rect.top, right, rect.bottom)
					val ovalBounds = path.bounds!!
					val direction = PathSupport.direction(1)
					path.path.addOval(ovalBounds, direction)
				}
				// The circles' path clips a full-width rect one diameter tall, so the brush fills
				// only the circles; the canvas is saved first and restored in finally even if
				// drawing throws.
				val context = scope.drawContext()
				val previousSize = context.currentSize()
				context.canvas().save()
				try {
					((context.transform as TransformOps).context as DrawContext).canvas().clipPath(path)
					val rectSize = com.google.crypto.tink.shaded.protobuf.g_2.p(Sizes.width(scope.size()), 2 * radius)
					DrawingScope.drawRect(
						scope, brush, com.google.android.material.textfield.m.A(0.0f, centerY - radius), rectSize, 0.0f, null,
						120
					)
				} finally {
					CanvasState.restore(context, previousSize)
				}
				return Unit
			}
			22 -> {
				input as Boolean
				val value = !((extra as MutableValue).value as Boolean)
				val controller = target as ToggleController
				val flow = controller.checked
				flow.value = value
				return Unit
			}
			// The packed size is masked to its low 32 bits before adding.
			23 -> {
				val coordinates = input as LayoutInfo
				val measured = target as Ref.BooleanRef
				if (!measured.element) {
					// Adds the measured height only once.
					(extra as Ref.IntRef).element += (coordinates.size() and 0xffffffffL).toInt()
					measured.element = true
				}
				return Unit
			}
			// Only gaining focus launches the bring-into-view job in the target scope; losing
			// focus does nothing.
			24 -> {
				val focus = input as FocusInfo
				if (focus.isFocused()) {
					val requester = extra as ScrollIntoViewRequester
					val job = BringIntoViewJob(requester, null)
					(target as CoroutineScope).launch(block = job)
				}
				return Unit
			}
			// The controller is updated only when focus differs from the remembered value, then
			// the value is stored, so repeated events with no change emit nothing.
			25 -> {
				val focus = input as FocusInfo
				val state = extra as MutableValue
				if ((state.value as Boolean) != focus.isFocused()) {
					val focused = focus.isFocused()
					val flow = (target as FocusController).focused
					flow.value = focused
				}
				state.value = focus.isFocused()
				return Unit
			}
			// As case 13, for the form controller's checked state.
			26 -> {
				input as Boolean
				val value = !((extra as MutableValue).value as Boolean)
				val controller = target as FormController
				val flow = controller.checkedState
				flow.value = value
				return Unit
			}
			// When an autofill type exists, its name goes to the extra callback before the text
			// reaches the controller; otherwise only the text is passed.
			27 -> {
				val text = input as String
				val controller = target as InputController
				val autofillType = controller.autofillType()
				if (autofillType != null) {
					val name = autofillType.name
					(extra as (Any?) -> Any?).invoke(name)
				}
				controller.onValueChange(text)
				return Unit
			}
			// Same change detection as case 25, but notifies the input controller through
			// onFocusChange.
			28 -> {
				val focus = input as FocusInfo
				val state = extra as MutableValue
				if ((state.value as Boolean) != focus.isFocused()) {
					val focused = focus.isFocused()
					(target as InputController).onFocusChange(focused)
				}
				state.value = focus.isFocused()
				return Unit
			}
			else -> {
				// Fallback for every other caseId; returns what CountryTextInputLayout.t gives for
				// the context, layout and parent group.
				val layout = extra as CountryTextInputLayout
				val group = input as ViewGroup
				return CountryTextInputLayout.t(target as Context, layout, group)
			}
		}
	}
}
