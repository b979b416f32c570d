/*
 * Top-level helpers that serve several parts of the program: parsing Bundle and string options
 * into payment settings, validating card expiry input and elliptic-curve points, converting
 * drawables and bitmaps, and packing text units into Longs. The Compose pointer helpers follow a
 * shared pattern: awaitGestures repeatedly runs a gesture block, then waits for every pointer to
 * lift, while mouseSelection and touchSelection drive selection observers through drag.
 * splitExpiryDate depends on padExpiryMonth, and fullExpiryYear repeats the century choice of
 * isValidExpiry so that parsed and validated years agree. linesConstrainerFor caches one
 * LinesConstrainer in the shared LinesConstrainer.last, and mouseSelection keeps click history in
 * the ClicksCounter it is given.
 */
@file:JvmName("AppUtils")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.ExtractedText
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.mouseToTouchSlopRatio
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastForEach
import androidx.compose.foundation.Canvas
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.withResumed
import androidx.navigation.NavBackStackEntry
import java.io.ByteArrayOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigInteger
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.security.spec.EllipticCurve
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.addresselement.AddressDetails
import app.api.ApiException
import app.attestation.AttestationError
import app.attestation.AttestationErrorType
import app.attestation.AttestationFailedException
import app.flutter.DisplayListener
import app.flutter.DisplayMetricsUpdater
import app.flutter.MaxWindowInsets
import app.flutter.ViewMatcher
import app.form.FieldEntry
import app.form.FieldIdentifier
import app.loader.LoaderKind
import app.pane.PaneBody
import app.pane.PaneContent
import app.pane.PanePayload
import app.pane.PaneViewModel
import app.pane.ViewModelInitializer
import app.pane.parentViewModel
import app.paymentsheet.Address
import app.paymentsheet.AllCardBrands
import app.paymentsheet.AllowedCardBrands
import app.paymentsheet.CaptureMode
import app.paymentsheet.CardBrand
import app.paymentsheet.CardBrandFilter
import app.paymentsheet.DefaultSelectionColors
import app.paymentsheet.DisallowedCardBrands
import app.paymentsheet.FutureUsage
import app.paymentsheet.PaymentSheetOptions
import app.paymentsheet.SavePreference
import app.platform.PlatformVersion
import app.platform.SuppressedReflection
import app.selection.ClicksCounter
import app.selection.TextFieldMouseSelectionObserver
import app.text.BoundaryFinder
import app.text.ContextFontLoader
import app.text.FontResolveInterceptor
import app.text.FontResolver
import app.text.FontWeightAdjustmentApi31
import app.text.LinesConstrainer
import app.theme.LocalThemeColors
import app.threeds.MessageExtension
import app.ui.lambda.IndexedCallback
import loaders.ContextLoader

/** Boundary lookups built on [previousBoundary] and [nextBoundary]; -1 means there is none. */
abstract class BoundaryIterator : BoundaryFinder {

    /**
     * Returns nextBoundary directly, so -1 from the subclass passes through unchanged.
     */
    override fun nextOffset(
        i2: Int,
    ): Int {
        return nextBoundary(i2)
    }

    override fun previousOffset(
        i2: Int,
    ): Int {
        return previousBoundary(i2)
    }

    /**
     * Returns the previous boundary only when a further boundary exists before it. With boundaries
     * at 0, 5 and 10, offset 7 gives 5 because 0 precedes it, while offset 3 gives 0, which has
     * nothing before it, so the result is -1.
     */
    override fun previousOffsetIfBounded(
        i2: Int,
    ): Int {
        val previousWordBoundary = previousBoundary(i2)
        if (previousWordBoundary == -1) return -1
        return if (previousBoundary(previousWordBoundary) == -1) -1 else previousWordBoundary
    }

    /**
     * The mirror of previousOffsetIfBounded: with boundaries 0, 5 and 10, offset 3 gives 5 because
     * 10 follows it, while offset 7 gives 10 and then -1 because nothing follows 10.
     */
    override fun nextOffsetIfBounded(
        i2: Int,
    ): Int {
        val nextWordBoundary = nextBoundary(i2)
        if (nextWordBoundary == -1) return -1
        return if (nextBoundary(nextWordBoundary) == -1) -1 else nextWordBoundary
    }

    abstract fun previousBoundary(offset: Int): Int

    abstract fun nextBoundary(offset: Int): Int
}

/**
 * Looks up the subclass serializer registered under baseClass for the runtime class of value. If
 * none is found, throwSubtypeNotRegistered throws, so the function never returns normally. It uses
 * toString when the class has no simple name, as with anonymous classes.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.requireSerializerFor(encoder: Encoder, value: T): SerializationStrategy<T> {
    encoder.serializersModule.getPolymorphic(baseClass, value)?.let { return it }
    val subClass = value::class
    throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), baseClass)
}

/**
 * Same lookup for decoding, keyed by the serial class name read from input; a null klassName is
 * passed to the error as it is.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.requireDeserializerFor(decoder: CompositeDecoder, klassName: String?): DeserializationStrategy<T> {
    decoder.serializersModule.getPolymorphic(baseClass, klassName)?.let { return it }
    throwSubtypeNotRegistered(klassName, baseClass)
}

/**
 * Reuses a constrainer when direction, style, density value and the identical resolver instance
 * all match. It checks the caller's instance first and then the process-wide
 * LinesConstrainer.last, and only builds a new one on a miss. Font scale is not part of the
 * comparison.
 */
internal fun linesConstrainerFor(
    minMaxUtil: LinesConstrainer?,
    layoutDirection: LayoutDirection,
    paramStyle: TextStyle,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
): LinesConstrainer {
    if (minMaxUtil != null &&
        layoutDirection == minMaxUtil.layoutDirection &&
        paramStyle == minMaxUtil.inputTextStyle &&
        density.density == minMaxUtil.density.density &&
        fontFamilyResolver === minMaxUtil.fontFamilyResolver
    ) {
        return minMaxUtil
    }
    val last = LinesConstrainer.last
    if (last != null &&
        layoutDirection == last.layoutDirection &&
        paramStyle == last.inputTextStyle &&
        density.density == last.density.density &&
        fontFamilyResolver === last.fontFamilyResolver
    ) {
        return last
    }
    // The cached style is stored with defaults resolved, but comparisons use inputTextStyle, so
    // later calls with the same unresolved style still hit the cache.
    val resolvedStyle = resolveDefaults(paramStyle, layoutDirection)
    // Copies the density into a fresh Density value so the cached object does not keep the
    // caller's instance.
    val newDensity = Density(density.density, density.fontScale)
    val constrainer = LinesConstrainer(layoutDirection, resolvedStyle, newDensity, fontFamilyResolver)
    // Overwrites the single shared slot; the previous cached constrainer is dropped.
    LinesConstrainer.last = constrainer
    return constrainer
}

/**
 * Walks the chain of ContextWrapper.baseContext until it finds an Activity. It returns null for
 * null input or for a non-wrapper context that is not an Activity, such as an application context.
 */
internal fun findActivity(
    context: Context?,
): Activity? {
    if (context == null) return null
    if (context is Activity) return context
    return if (context is ContextWrapper) {
        findActivity(context.baseContext)
    } else {
        null
    }
}

/**
 * Encodes a bitmap as PNG and then Base64 with the DEFAULT flag, which inserts line breaks in the
 * output. Null input gives null.
 */
internal fun bitmapToBase64(it: Bitmap?): String? {
    if (it == null) return null
    val byteArrayOutputStream = ByteArrayOutputStream()
    it.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}

internal fun drawableToBitmap(it: Drawable): Bitmap? {
        // create a new bitmap and assign it a size
        val mutated: Drawable = it.mutate()
        // Drawables without an intrinsic size, which report zero or a negative value, give null
        // rather than an empty bitmap.
        if (mutated.getIntrinsicWidth() <= 0 || mutated.getIntrinsicHeight() <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(
            mutated.getIntrinsicWidth(),
            mutated.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888
        )
        // Clears the new bitmap to fully transparent so uncovered pixels carry no color.
        bitmap.eraseColor(0)
        // create a canvas to draw with and pass it the bitmap
        val canvas = Canvas(bitmap)

        // set the size of the drawable
        it.setBounds(0, 0, canvas.width, canvas.height)

        // draw the drawable to the canvas
        it.draw(canvas)
        return bitmap
}

/** Packed text unit in em. */
fun doubleToEm(value: Double): Long = packTextUnit(value.toFloat(), 0x200000000L)

/** Packed text unit in sp. */
fun doubleToSp(value: Double): Long = packTextUnit(value.toFloat(), 0x100000000L)

/** Packed text unit in sp. */
fun intToSp(value: Int): Long = packTextUnit(value.toFloat(), 0x100000000L)

/**
 * Maps the enum ordinal to a ContextLoader variant. Only the first two constants are handled; any
 * later constant throws NoWhenBranchMatchedException.
 */
fun createLoader(kind: LoaderKind, context: Context): (Any?) -> Any? {
    return when (kind.ordinal) {
        0 -> ContextLoader(context, 0)
        1 -> ContextLoader(context, 2)
        else -> throw NoWhenBranchMatchedException()
    }
}

/** Whether the card expiry month/year is not in the past; two-digit years are mapped to the nearest century. */
fun isValidExpiry(month: Int, year: Int): Boolean {
    var fullYear = year
    // Two-digit years take the current century, moved one way when the input lies across a century
    // edge. With the current year ending in 95, an input of 5 raises the century by one. With the
    // current year ending in 05, an input of 95 lowers it by one.
    if (fullYear < 100) {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        var century = currentYear / 100
        val yearInCentury = currentYear % 100
        if (yearInCentury > 80 && fullYear < 20) {
            century++
        } else if (yearInCentury < 20 && fullYear > 80) {
            century--
        }
        fullYear += century * 100
    }
    val now = Calendar.getInstance()
    // Months must be in 1 to 12 and the full year must be in 0 to 9980. The card is still valid
    // during its own expiry month, because Calendar.MONTH is zero-based and is shifted by one
    // before the comparison.
    if (1 <= month && month < 13 && fullYear >= 0 && fullYear < 9981) {
        val currentYear = now.get(Calendar.YEAR)
        if (fullYear >= currentYear && (fullYear > currentYear || month >= now.get(Calendar.MONTH) + 1)) {
            return true
        }
    }
    return false
}

/**
 * Checks the short Weierstrass equation y² ≡ x³ + a·x + b (mod p). The cast throws
 * ClassCastException for curves whose field is not a prime field ECFieldFp.
 */
fun isPointOnCurve(x: BigInteger, y: BigInteger, spec: ECParameterSpec): Boolean {
    val curve: EllipticCurve = spec.curve
    val a = curve.a
    val b = curve.b
    val p = (curve.field as ECFieldFp).p
    return y.pow(2).mod(p) == x.pow(3).add(a.multiply(x)).add(b).mod(p)
}

/**
 * True only when every change is a mouse pointer; an event with no changes also counts as a mouse
 * event.
 */
fun isMouseEvent(event: PointerEvent): Boolean {
    val changes = event.changes
    for (i in 0 until changes.size) {
        if (changes[i].type != PointerType.Mouse) {
            return false
        }
    }
    return true
}

/**
 * A packed unit whose type byte in bits 32 to 39 is zero counts as unspecified, whatever float
 * sits in the low 32 bits.
 */
fun isUnspecified(it: Long): Boolean = (it and 0xFF00000000L) == 0L

fun requireSpecified(it: Long) {
    require(!isUnspecified(it)) { "Cannot perform operation for Unspecified type." }
}

/**
 * Null or unknown strings fall back to Automatic, the same value as the explicit "automatic".
 */
fun parseCaptureMode(it: String?): CaptureMode = when (it) {
    "full" -> CaptureMode.Full
    "never" -> CaptureMode.Never
    "automatic" -> CaptureMode.Automatic
    else -> CaptureMode.Automatic
}

/**
 * Reads the nested "cardBrandAcceptance" bundle. For "allowed" and "disallowed", unknown brand
 * names are dropped. If no known brand remains, or the list is missing, the filter falls back to
 * AllCardBrands instead of an empty allow or deny list.
 */
fun parseCardBrandFilter(it: Bundle?): CardBrandFilter {
    val cardBrandAcceptance = it?.getBundle("cardBrandAcceptance")
    return when (cardBrandAcceptance?.getString("filter")) {
        "all" -> AllCardBrands
        "allowed" -> cardBrandAcceptance?.getStringArrayList("brands")
            ?.mapNotNull { brandString -> parseCardBrand(brandString) }
            ?.takeIf { brands -> brands.isNotEmpty() }
            ?.let { brands -> AllowedCardBrands(brands) }
            ?: AllCardBrands
        "disallowed" -> cardBrandAcceptance?.getStringArrayList("brands")
            ?.mapNotNull { brandString -> parseCardBrand(brandString) }
            ?.takeIf { brands -> brands.isNotEmpty() }
            ?.let { brands -> DisallowedCardBrands(brands) }
            ?: AllCardBrands
        else -> AllCardBrands
    }
}

/**
 * Matching is exact and case-sensitive; any other spelling gives null, which parseCardBrandFilter
 * then discards.
 */
fun parseCardBrand(it: String): CardBrand? = when (it) {
    "mastercard" -> CardBrand.Mastercard
    "amex" -> CardBrand.Amex
    "visa" -> CardBrand.Visa
    "discover" -> CardBrand.Discover
    else -> null
}

/**
 * As with capture mode, null or unrecognised values become Automatic.
 */
fun parseSavePreference(it: String?): SavePreference = when (it) {
    "always" -> SavePreference.Always
    "never" -> SavePreference.Never
    "automatic" -> SavePreference.Automatic
    else -> SavePreference.Automatic
}

/**
 * Unlike the other parsers this returns null for unknown input, and the keys are capitalised.
 */
fun parseFutureUsage(it: String?): FutureUsage? = when (it) {
    "OffSession" -> FutureUsage.OffSession
    "None" -> FutureUsage.None
    "OnSession" -> FutureUsage.OnSession
    else -> null
}

/**
 * The unit type occupies the high 32 bits and the raw IEEE float bits the low 32. For example,
 * 1.0f with the sp tag gives 0x13F800000. The mask keeps a negative float's sign extension from
 * overwriting the tag.
 */
fun packTextUnit(value: Float, unitType: Long): Long {
    return unitType or (value.toBits().toLong() and 0xFFFFFFFFL)
}

/**
 * Renders the full printStackTrace output, including causes and suppressed exceptions, into a
 * String.
 */
fun Throwable.toStackTraceAsString(): String {
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    this.printStackTrace(printWriter)
    printWriter.flush()
    return stringWriter.toString()
}

@Composable
fun stringResourceOf(id: Int): String {
    // Reading the configuration local subscribes this composable to configuration changes, so the
    // string is looked up again when, for example, the locale changes, even though the value is
    // unused.
    LocalConfiguration.current
    val resources = LocalContext.current.resources
    return resources.getString(id)
}

@Composable
internal fun stringResourceWithArgs(id: Int, vararg args: Any?): String {
    // Same configuration read as in stringResourceOf, so formatted strings also refresh on
    // configuration changes.
    LocalConfiguration.current
    val resources = LocalContext.current.resources
    return resources.getString(id, *args)
}

/**
 * Wraps two kinds of failure as AttestationFailedException: an ApiException whose error code is
 * "link_failed_to_attest_request" becomes a backend-verdict failure, and an AttestationError keeps
 * its own error type. Any other throwable is returned unchanged.
 */
fun Throwable.toAttestationFailure(
    paymentSheetOptions: PaymentSheetOptions,
): Throwable {
    if (this is ApiException) {
        val error = apiError
        if (error?.code == "link_failed_to_attest_request") {
            return AttestationFailedException(
                AttestationErrorType.BACKEND_VERDICT_FAILED,
                paymentSheetOptions,
                error?.message ?: "An unknown error occurred",
                this,
            )
        }
    }
    if (this is AttestationError) {
        return AttestationFailedException(
            errorType,
            paymentSheetOptions,
            message ?: "An unknown error occurred",
            this,
        )
    }
    return this
}

@Throws(JSONException::class)
fun messageExtensionsToJson(
    list: List<MessageExtension>?,
): JSONArray? {
    // Null input gives null, not an empty array, so callers can tell an absent list from an empty
    // one.
    if (list == null) return null
    val array = JSONArray()
    for (extension in list) {
        val json = JSONObject()
            .put("name", extension.name)
            .put("id", extension.id)
            .put("criticalityIndicator", extension.criticalityIndicator)
            .put("data", JSONObject(extension.data))
        array.put(json)
    }
    return array
}

/**
 * Depth-first pre-order search: a matching view is tested before its children, and the search
 * stops at the first match. A null view gives false.
 */
fun containsMatchingView(view: View?, viewMatcher: ViewMatcher): Boolean {
    if (view != null) {
        if (viewMatcher.matches(view)) {
            return true
        }
        else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (containsMatchingView(view.getChildAt(i), viewMatcher)) {
                    return true
                }
            }
            return false
        }
    }
    return false
}

@Composable
fun PaneScreen(backStackEntry: NavBackStackEntry) {
    // The pane view model is built from the parent's retained component and this destination's
    // navigation arguments.
    val parentViewModel = parentViewModel()
    val arguments = backStackEntry.arguments
    val parentComponent = parentViewModel.activityRetainedComponent
    // A new factory is built on every composition, but viewModel returns the instance already
    // stored in the owner, so the factory only takes effect the first time.
    val factoryBuilder = InitializerViewModelFactoryBuilder()
    factoryBuilder.addInitializer(PaneViewModel::class, ViewModelInitializer(parentComponent, arguments, 0))
    val factory = factoryBuilder.build()
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Owners that supply default creation extras pass them through so the initializer can read
    // them; other owners get empty extras.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val viewModel: PaneViewModel = viewModel(PaneViewModel::class, owner, null, factory, extras)
    // Collecting the state flow recomposes this screen on each state change; payload may be null
    // while loading.
    val payload: PanePayload? = viewModel.stateFlow.collectAsState().value.payload()
    PaneScreenContent(
        payload = payload,
        onContinue = viewModel::handleContinue,
        onCancel = viewModel::handleCancel,
    )
}

@Composable
fun PaneScreenContent(
    payload: PanePayload?,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
) {
    // Nothing is drawn until the payload and its body are present.
    if (payload?.body != null) {
        val body: PaneBody = payload.body
        // The callback is remembered so the same instance survives recomposition.
        val onClick = remember { IndexedCallback(13) }
        PaneContent(body, onClick, onContinue, onCancel)
    }
}

@Composable
fun LoadingSpinner(
    modifier: Modifier,
    color: Color = LocalThemeColors.current.loadingIndicator,
    trackColor: Color = LocalThemeColors.current.loadingTrack,
    strokeWidth: Float = 6f,
) {
    // The angle runs from 0 to 360 in 1200 ms and restarts, giving one full turn per cycle.
    val transition = rememberInfiniteTransition()
    val rotation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1200)),
    )
    Canvas(modifier) {
        val stroke = Stroke(width = strokeWidth)
        // A full-circle track is drawn first, and a 90-degree arc starting at the animated angle
        // is drawn over it.
        drawArc(color = trackColor, startAngle = 0f, sweepAngle = 360f, useCenter = false, style = stroke)
        drawArc(color = color, startAngle = rotation.value, sweepAngle = 90f, useCenter = false, style = stroke)
    }
}

/** Waits for an event in which every change went down. */
suspend fun AwaitPointerEventScope.awaitDown(): PointerEvent {
    // Skips events such as moves or partial downs until one arrives in which every change is a
    // fresh press, consumed or not.
    var event: PointerEvent
    do {
        event = awaitPointerEvent(PointerEventPass.Main)
    } while (!event.changes.fastAll { it.changedToDownIgnoreConsumed() })
    return event
}

/**
 * withResumed suspends until the lifecycle is at least RESUMED and runs the block then; the
 * deferred completes inside the block, so await returns straight away.
 */
suspend fun LifecycleOwner.awaitResumed() {
    val resumed = CompletableDeferred<Unit>()
    lifecycle.withResumed { resumed.complete(Unit) }
    resumed.await()
}

suspend fun AwaitPointerEventScope.mouseSelection(
    observer: TextFieldMouseSelectionObserver,
    clicksCounter: ClicksCounter,
    down: PointerEvent,
) {
    // Count consecutive clicks that are close in time and position.
    val previousClick = clicksCounter.prevClick
    // A press counts as a repeat click when it comes within the double-tap timeout of the previous
    // one and lands closer than the slop. Mouse presses get the slop scaled by
    // mouseToTouchSlopRatio. For example, a second press 150 ms later and 2 px away raises clicks
    // from 1 to 2; a distant or late press resets it to 1.
    val newClick = down.changes[0]
    if (previousClick != null) {
        val viewConfiguration = clicksCounter.viewConfiguration
        if (newClick.uptimeMillis - previousClick.uptimeMillis < viewConfiguration.doubleTapTimeoutMillis) {
            val slop = if (previousClick.type == PointerType.Mouse) {
                viewConfiguration.touchSlop * mouseToTouchSlopRatio
            } else {
                viewConfiguration.touchSlop
            }
            if ((previousClick.position - newClick.position).getDistance() < slop) {
                clicksCounter.clicks++
            } else {
                clicksCounter.clicks = 1
            }
        } else {
            clicksCounter.clicks = 1
        }
    } else {
        clicksCounter.clicks = 1
    }
    clicksCounter.prevClick = newClick

    val downChange = down.changes[0]
    // One click selects by character, two by word, and three or more by paragraph.
    val selectionAdjustment = when (clicksCounter.clicks) {
        1 -> SelectionAdjustment.None
        2 -> SelectionAdjustment.Word
        else -> SelectionAdjustment.Paragraph
    }
    val downPosition = downChange.position
    val manager = observer.manager
    val state = manager.state
    // Selection starts only for an enabled field with text, a state and a finished layout;
    // otherwise the press is ignored.
    val started = if (manager.enabled && manager.value.text.isNotEmpty() && state != null && state.layoutResult != null) {
        manager.focusRequester?.requestFocus()
        manager.dragBeginPosition = downPosition
        // Resets the last drag offset to -1 so the first drag update is not compared with a stale
        // offset.
        manager.previousRawDragOffset = -1
        manager.enterSelectionMode(true)
        observer.updateSelection(manager.value, manager.dragBeginPosition, true, selectionAdjustment)
        true
    } else {
        false
    }
    if (!started) return

    // drag returns true when the pointer lifts normally and false if the gesture is cancelled.
    // Moves are consumed only when the observer reports that it handled them.
    val shouldConsumeUp = drag(downChange.id) { dragChange ->
        if (observer.onDrag(dragChange.position, selectionAdjustment)) {
            dragChange.consume()
        }
    }
    // Consumes the final up so other handlers do not treat it as a click.
    if (shouldConsumeUp) {
        currentEvent.changes.fastForEach {
            if (it.changedToUp()) it.consume()
        }
    }
}

/**
 * Describes the whole text: startOffset 0 with partialStartOffset -1 marks that the full text is
 * sent, not a changed range. Selection min and max are used, so a reversed selection is reported
 * start-before-end.
 */
fun toExtractedText(value: TextFieldValue): ExtractedText {
    val extractedText = ExtractedText()
    val text = value.text
    extractedText.text = text
    extractedText.startOffset = 0
    extractedText.partialEndOffset = text.length
    extractedText.partialStartOffset = -1
    extractedText.selectionStart = value.selection.min
    extractedText.selectionEnd = value.selection.max
    // FLAG_SINGLE_LINE is set only when the text has no newline.
    extractedText.flags = if (!value.text.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
    return extractedText
}

suspend fun AwaitPointerEventScope.touchSelection(
    observer: TextDragObserver,
    down: PointerEvent,
) {
    try {
        val firstDown = down.changes.first()
        // Ends quietly if the pointer lifts or is cancelled before the long-press timeout.
        val longPress = awaitLongPressOrCancellation(firstDown.id) ?: return
        val position = longPress.position
        val viewConfiguration = viewConfiguration
        val slop = if (firstDown.type == PointerType.Mouse) {
            viewConfiguration.touchSlop * mouseToTouchSlopRatio
        } else {
            viewConfiguration.touchSlop
        }
        // A pointer that moved beyond the slop before the long press fired is not treated as a
        // selection start.
        if (!((firstDown.position - position).getDistance() < slop)) return
        observer.onStart(position)
        val dragCompleted = drag(longPress.id) { dragChange ->
            observer.onDrag(dragChange.positionChange())
            dragChange.consume()
        }
        if (dragCompleted) {
            currentEvent.changes.fastForEach {
                if (it.changedToUp()) it.consume()
            }
            observer.onStop()
        } else {
            observer.onCancel()
        }
    } catch (e: CancellationException) {
        observer.onCancel()
        throw e
    }
}

fun Throwable.addSuppressedCompat(exception: Throwable) {
    // Adding an exception to itself is skipped, since Throwable.addSuppressed rejects
    // self-suppression with IllegalArgumentException.
    if (this !== exception) {
        val sdkInt = PlatformVersion.sdkInt
        // Below KITKAT the call goes through the reflective handle; if that handle is null,
        // nothing is recorded. An unknown sdkInt takes the direct call.
        if (sdkInt != null && sdkInt < Build.VERSION_CODES.KITKAT) {
            SuppressedReflection.addSuppressed?.invoke(this, exception)
        } else {
            addSuppressed(exception)
        }
    }
}

suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    var changes = currentEvent.changes
    // Listens on the Final pass, so it sees events after every other handler, and returns once no
    // pointer is pressed; if none is pressed already, it returns at once.
    while (changes.fastAny { it.pressed }) {
        changes = awaitPointerEvent(PointerEventPass.Final).changes
    }
}

suspend fun PointerInputScope.awaitGestures(block: suspend AwaitPointerEventScope.() -> Unit) {
    // The context is taken outside awaitPointerEventScope because that scope only allows its own
    // suspend calls, so currentCoroutineContext cannot be called inside it.
    val currentContext = currentCoroutineContext()
    awaitPointerEventScope {
        // Each loop runs one gesture and then waits for all fingers to lift, so a gesture never
        // starts in the middle of an earlier touch stream.
        while (currentContext.isActive) {
            block()
            awaitAllPointersUp()
        }
    }
}

/**
 * Missing string keys give null fields, and a missing "address" bundle gives a null address. A
 * missing "isCheckboxSelected" reads as false.
 */
fun parseAddressDetails(bundle: Bundle): AddressDetails {
    val name = bundle.getString("name")
    val addressBundle: BaseBundle? = bundle.getBundle("address")
    val address = if (addressBundle == null) {
        null
    } else {
        val city = addressBundle.getString("city")
        val country = addressBundle.getString("country")
        val line1 = addressBundle.getString("line1")
        val line2 = addressBundle.getString("line2")
        val state = addressBundle.getString("state")
        val postalCode = addressBundle.getString("postalCode")
        Address(city, country, line1, line2, postalCode, state)
    }
    val phone = bundle.getString("phone")
    val isCheckboxSelected = bundle.getBoolean("isCheckboxSelected")
    return AddressDetails(name, address, phone, isCheckboxSelected)
}

/**
 * Sends the largest window size and the screen density to the engine. It does nothing when the
 * context does not lead to an Activity. The listener must be a DisplayMetricsUpdater, or the cast
 * throws ClassCastException.
 */
fun updateDisplayMetrics(context: Context, listener: DisplayListener) {
    val activity = findActivity(context)
    if (activity != null) {
        val sdkInt = Build.VERSION.SDK_INT
        val bounds: Rect
        // On R and later, the maximum window bounds are used; earlier versions use the real size
        // of the default display, anchored at 0,0.
        if (sdkInt >= Build.VERSION_CODES.R) {
            bounds = activity.getSystemService(WindowManager::class.java)!!.maximumWindowMetrics.bounds
        } else {
            val windowManager = activity.getSystemService("window") as WindowManager
            val display: Display = windowManager.defaultDisplay
            val point = Point()
            display.getRealSize(point)
            bounds = Rect(0, 0, point.x, point.y)
        }
        // Insets come from MaxWindowInsets on R and later; earlier versions get empty insets.
        val windowInsets: WindowInsetsCompat = if (sdkInt >= Build.VERSION_CODES.R) {
            if (sdkInt < Build.VERSION_CODES.R) {
                throw Exception("Incompatible SDK version")
            }
            MaxWindowInsets.compute(activity)
        } else {
            WindowInsetsCompat.Builder().build()
        }
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        require(left <= right) { "Left must be less than or equal to right, left: $left, right: $right" }
        require(top <= bottom) { "top must be less than or equal to bottom, top: $top, bottom: $bottom" }
        // Width and height are the edge differences; for example, bounds 0,0 to 1080,2400 give
        // 1080 by 2400.
        val width = Rect(left, top, right, bottom).width().toFloat()
        val height = Rect(left, top, right, bottom).height().toFloat()
        val density = context.resources.displayMetrics.density
        (listener as DisplayMetricsUpdater).flutterJNI.updateDisplayMetrics(0, width, height, density)
    }
}

/**
 * Valid element indexes are 0 to size-1. With size 3, index 3 throws.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Positions may equal size, since insertion at the end is allowed. With size 3, index 3 passes and
 * 4 throws.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Indexes outside 0 to size throw IndexOutOfBoundsException before the order check, so (-1, 5)
 * with size 3 reports bounds, not order. An inverted but in-range pair throws
 * IllegalArgumentException, while an empty range such as (2, 2) passes.
 */
fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

@Composable
fun selectionColors(
    selectedColor: Color = MaterialTheme.colors.secondary,
    unselectedColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
    disabledColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
): DefaultSelectionColors {
    // Keyed on all three colors, so a new DefaultSelectionColors is created only when one of them
    // changes.
    return remember(selectedColor, unselectedColor, disabledColor) {
        DefaultSelectionColors(selectedColor, unselectedColor, disabledColor)
    }
}

/** Prefixes a single-digit month with "0", leaving months that already start with 0, 10-12 or blank input as they are. */
fun padExpiryMonth(input: String): String {
    // Worked cases: "5" gives "05" and "525" gives "0525", while "0", "1", "12" and "1225" are
    // returned unchanged. "13" gives "013" because a 1 followed by a digit above 2 cannot be a
    // month. A non-digit second character after a leading 1 makes digitToInt throw.
    var padded: String? = "0" + input
    if (input.isBlank() || input[0] == '0' || input[0] == '1') {
        if (input.length > 1 && input[0] == '1') {
            if (input[1].digitToInt() <= 2) {
                padded = null
            }
        } else {
            padded = null
        }
    }
    return padded ?: input
}

fun splitExpiryDate(entry: FieldEntry): Map<FieldIdentifier, FieldEntry> {
    val rawValue = entry.value
    var month = -1
    if (rawValue != null) {
        // Only input that pads to exactly four characters, MMYY, is split. For example, "525" pads
        // to "0525", giving month 05 and year 25 expanded to four digits. Anything else leaves
        // month at -1, which stays "-1" after padStart.
        val padded = padExpiryMonth(rawValue)
        if (padded.length == 4) {
            // requireNotNull throws IllegalArgumentException when the first two characters are not
            // a number.
            month = requireNotNull(padded.take(2).toIntOrNull())
        }
    }
    val monthPair = FieldIdentifier.ExpiryMonth to entry.copy(value = month.toString().padStart(2, '0'))
    var year = -1
    if (rawValue != null) {
        // The input is padded again here; the result is the same as for the month.
        val padded = padExpiryMonth(rawValue)
        if (padded.length == 4) {
            // Two-digit years take the century isValidExpiry gives them.
            year = fullExpiryYear(requireNotNull(padded.takeLast(2).toIntOrNull()))
        }
    }
    return mapOf(
        monthPair,
        FieldIdentifier.ExpiryYear to entry.copy(value = year.toString()),
    )
}

/** A two-digit expiry year in full, pulled toward the current year across a century edge as in isValidExpiry. */
private fun fullExpiryYear(year: Int): Int {
    // For example, with the current year ending in 95, an input of 3 lands in the next century.
    // With the current year ending in 05, an input of 97 lands in the previous century. Any other
    // input keeps the current century.
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    val yearInCentury = currentYear % 100
    val shift = if (yearInCentury > 80 && year < 20) 1 else if (yearInCentury < 20 && year > 80) -1 else 0
    return (currentYear / 100 + shift) * 100 + year
}

fun createFontResolver(context: Context): FontResolver {
    val loader = ContextFontLoader(context, 6)
    // Font-weight adjustment is read only on API 31 and later; older devices use 0.
    val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        FontWeightAdjustmentApi31.fontWeightAdjustment(context)
    } else {
        0
    }
    return FontResolver(loader, FontResolveInterceptor(fontWeightAdjustment))
}
