/*
 * Covers small app helpers one by one under Robolectric: packed text units, resource strings read
 * from a composition, a spinner's drawing, a pane screen backed by a view model, context
 * unwrapping, view search, index and curve checks, serializer lookup, extracted text, a cached
 * lines constrainer, content loaders, fonts, emoji setup and waiting for resume. Each test builds
 * its own activity or tree from the shared application context.
 */
package app.util

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawArc
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import org.robolectric.RuntimeEnvironment
import app.flutter.DisplayMetricsUpdater
import app.flutter.FlutterJNI
import app.loader.LoaderKind
import app.pane.FlowViewModel
import app.pane.PaneBody
import app.pane.PaneComponent
import app.resources.AppResourceHelper
import fonts.ResourceFont
import fonts.TypefaceVariations
import fonts.VariationSetting
import fonts.VariationSettings
import compose.ComposeTree
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.ECPublicKey
import java.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import loaders.ContextLoader
import loaders.LoaderRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Helpers of AppUtils and AppResourceHelper, with related helpers beside them. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun textUnitsPackTheirTypeAboveTheFloatBits() {
        // The type tag sits at bit 32 (1 for sp, 2 for em) and the low 32 bits hold the raw float
        // bits; for example 1.5 sp is 0x1_0000_0000 OR'ed with the bits of 1.5f.
        assertEquals(0x100000000L or 1.5f.toBits().toLong(), doubleToSp(1.5))
        assertEquals(0x200000000L or 2f.toBits().toLong(), doubleToEm(2.0))
        val negative = intToSp(-1)
        // -1f has the float bit pattern 0xBF800000; the expected value shows those bits are not
        // sign-extended into the tag.
        assertEquals(0x1BF800000L, negative)
        assertFalse(isUnspecified(negative))
        // A value with float bits but no tag counts as unspecified, and requireSpecified rejects a
        // value with no tag at all.
        assertTrue(isUnspecified(1f.toBits().toLong()))
        assertThrows(IllegalArgumentException::class.java) { requireSpecified(0L) }
    }

    @Test
    fun stringResourcesReadTheCompositionsContext() {
        var texts = emptyList<String>()
        // Both lookups go through the context the tree was built with; the second formats its
        // resource with "Pay" as the argument.
        ComposeTree(app) { texts = listOf(stringResourceOf(0x7f11019f), stringResourceWithArgs(0x7f1101a5, "Pay")) }
        assertEquals(listOf("The payment timed out. Try again.", "Pay →"), texts)
    }

    @Test
    fun theSpinnerTurnsAQuarterArcOverItsTrackWithTheClock() {
        val tree = ComposeTree(app) { LoadingSpinner(Modifier.testTag("spinner"), Color.Black, Color.White, 4f) }
        val spinner = tree.find("spinner")
        // The first arc is the full-circle track in the second colour; the second is a 90 degree
        // arc in the first colour, both with a 4 px stroke.
        assertEquals(listOf(DrawArc(Color.White, 0f, 360f, false, Stroke(4f)), DrawArc(Color.Black, 0f, 90f, false, Stroke(4f))), spinner.draw())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // After 300 ms the arc starts at 90 degrees.
        assertEquals(90f, (spinner.draw()[1] as DrawArc).startAngle)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        // After 1200 ms more, 1500 ms in all, the start angle is 90 degrees again.
        assertEquals(90f, (spinner.draw()[1] as DrawArc).startAngle)
    }

    @Test
    fun thePaneShowsItsBodyAndPassesTheAnswerToTheFlow() {
        val answers = ArrayList<Pair<String?, Boolean>>()
        val component = object : PaneComponent {
            override fun bodyFor(arguments: Bundle?) = PaneBody("Connect", "Share your " + arguments?.getString("pane"))
            override fun onAnswer(pane: String?, continued: Boolean) { answers.add(pane to continued) }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The view model is created on the activity through this factory, so the screen composed
        // in the same activity uses this test component.
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = FlowViewModel(component) as T
        })[FlowViewModel::class.java]
        // The destination argument "pane" is what reaches both bodyFor and onAnswer.
        val entry = NavBackStackEntry.create(activity, NavDestination("pane"), Bundle().apply { putString("pane", "accounts") })
        val tree = ComposeTree(activity) { PaneScreen(entry) }
        assertEquals("Share your accounts", tree.find("pane_text").children.single().text)
        tree.click("pane_continue")
        tree.click("pane_cancel")
        // Continue reports true and cancel reports false, each with the pane name taken from the
        // entry's arguments.
        assertEquals(listOf("accounts" to true, "accounts" to false), answers)
    }

    @Test
    fun displayMetricsReachTheEngineFromAnActivityOnly() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val jni = FlutterJNI()
        // The activity is wrapped once, so updateDisplayMetrics has to unwrap the context to find
        // it.
        updateDisplayMetrics(ContextWrapper(activity), DisplayMetricsUpdater(jni))
        val bounds = activity.windowManager.maximumWindowMetrics.bounds
        // The engine receives 0, then the window's maximum width and height as floats, then the
        // display density.
        assertEquals(listOf(0, bounds.width().toFloat(), bounds.height().toFloat(), activity.resources.displayMetrics.density), jni.displayMetrics)
        val none = FlutterJNI()
        updateDisplayMetrics(app, DisplayMetricsUpdater(none))
        // The application context is not an activity, so nothing reaches the engine and its
        // metrics stay null.
        assertNull(none.displayMetrics)
        // findActivity walks through any number of wrappers and returns the activity itself.
        assertSame(activity, findActivity(ContextWrapper(ContextWrapper(activity))))
        assertNull(findActivity(app))
    }

    @Test
    fun viewsAreSearchedDepthFirst() {
        // The tree is root, then one FrameLayout, then one TextView, so the match sits two levels
        // deep.
        val root = FrameLayout(app).apply { addView(FrameLayout(app).apply { addView(TextView(app)) }) }
        assertTrue(containsMatchingView(root) { it is TextView })
        // No group in this tree has more than one child, so the whole tree is searched and nothing
        // matches.
        assertFalse(containsMatchingView(root) { it is ViewGroup && it.childCount > 1 })
        // A null root matches nothing and does not throw.
        assertFalse(containsMatchingView(null) { true })
    }

    @Test
    fun guardsCurvesAndThrowables() {
        // An element index must be below the size, while a position index may equal it, so 3 of 3
        // fails as an element but passes as a position.
        assertThrows(IndexOutOfBoundsException::class.java) { checkElementIndex(3, 3) }
        checkPositionIndex(3, 3)
        // A start after the end is an argument error; an end past the size is an index error.
        assertThrows(IllegalArgumentException::class.java) { checkRangeIndexes(2, 1, 3) }
        assertThrows(IndexOutOfBoundsException::class.java) { checkRangeIndexes(0, 4, 3) }
        // The default 256-bit EC key gives a real curve point and its parameters.
        val key = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair().public as ECPublicKey
        assertTrue(isPointOnCurve(key.w.affineX, key.w.affineY, key.params))
        // Moving y by one takes the point off the curve.
        assertFalse(isPointOnCurve(key.w.affineX, key.w.affineY + BigInteger.ONE, key.params))
        val error = IllegalStateException("outer")
        // Adding the throwable to itself is ignored, so only "inner" ends up suppressed.
        error.addSuppressedCompat(error)
        error.addSuppressedCompat(RuntimeException("inner"))
        assertEquals(listOf("inner"), error.suppressed.map { it.message })
        // The stack trace text starts with the class name and the message.
        assertTrue(error.toStackTraceAsString().startsWith("java.lang.IllegalStateException: outer"))
    }

    @OptIn(InternalSerializationApi::class)
    @Test
    fun polymorphicLookupsReturnTheRegisteredSubtypeAndRefuseOthers() {
        // String is the only subtype registered for Any, so lookups succeed for strings only.
        val module = SerializersModule { polymorphic(Any::class) { subclass(String::class, String.serializer()) } }
        val encoder = object : AbstractEncoder() { override val serializersModule = module }
        val decoder = object : AbstractDecoder() {
            override val serializersModule = module
            override fun decodeElementIndex(descriptor: SerialDescriptor) = CompositeDecoder.DECODE_DONE
        }
        val any = PolymorphicSerializer(Any::class)
        // The serializer is found from the value's class, and the deserializer from the serial
        // name "kotlin.String".
        assertSame(String.serializer(), any.requireSerializerFor(encoder, "x"))
        assertSame(String.serializer(), any.requireDeserializerFor(decoder, "kotlin.String"))
        // An Int has no registered serializer, so the lookup throws rather than returning null.
        assertThrows(SerializationException::class.java) { any.requireSerializerFor(encoder, 1) }
    }

    @Test
    fun extractedTextReportsTheWholeTextAndAnOrderedSelection() {
        // The range 4..1 runs backwards; the extracted selection comes out ordered as 1..4.
        val extracted = toExtractedText(TextFieldValue("hello", TextRange(4, 1)))
        // partialStartOffset -1 marks the extract as the whole text, with partialEndOffset 5 being
        // its length; flags 1 is ExtractedText's single-line flag.
        assertEquals(listOf("hello", 0, 5, -1, 1, 4, 1), with(extracted) { listOf(text, startOffset, partialEndOffset, partialStartOffset, selectionStart, selectionEnd, flags) })
        // Text containing a line break is not single-line, so its flags are 0.
        assertEquals(0, toExtractedText(TextFieldValue("a\nb")).flags)
    }

    @Test
    fun theLinesConstrainerIsReusedWhileItsInputsStay() {
        val style = TextStyle()
        val resolver = object : androidx.compose.ui.text.font.FontFamily.Resolver {}
        val first = linesConstrainerFor(null, LayoutDirection.Ltr, style, Density(2f), resolver)
        assertSame(first, linesConstrainerFor(null, LayoutDirection.Ltr, style, Density(2f), resolver))
        // Only the font scale changed here, and the same instance comes back, so font scale does
        // not invalidate it.
        assertSame(first, linesConstrainerFor(first, LayoutDirection.Ltr, style, Density(2f, 1.5f), resolver))
        val denser = linesConstrainerFor(first, LayoutDirection.Ltr, style, Density(3f), resolver)
        assertEquals(3f, denser.density.density)
        // Passing null with density 3 still returns the instance just built, so reuse is not tied
        // to the previous argument alone.
        assertSame(denser, linesConstrainerFor(null, LayoutDirection.Ltr, style, Density(3f), resolver))
    }

    @Test
    fun loadersOpenContentByKind() {
        val file = File.createTempFile("content", ".txt").apply { writeText("data") }
        val uri = Uri.fromFile(file)
        // The stream loader opens the file URI and returns an InputStream over its bytes.
        val stream = createLoader(LoaderKind.STREAM, app)(uri) as java.io.InputStream
        assertEquals("data", stream.use { it.reader().readText() })
        assertEquals(2, (createLoader(LoaderKind.ASSET_FILE, app) as ContextLoader).mode)
        // Helper kinds 1, 2, 3 and 6 give loader modes 0, 1, 2 and 2.
        assertEquals(listOf(0, 1, 2, 2), listOf(1, 2, 3, 6).map { (AppResourceHelper(app, it).createLoader(LoaderRegistry()) as ContextLoader).mode })
        // get returns the application itself even when given a wrapper around it.
        assertSame(app, AppResourceHelper(ContextWrapper(app), 6).get())
    }

    @Test
    fun fontsLoadWithTheirVariationSettingsAndTheUsersWeightAdjustment() {
        val id = app.resources.getIdentifier("test_font", "font", app.packageName)
        // The configuration sets font scale 2 and a weight adjustment of 300.
        val config = Configuration(app.resources.configuration).apply { fontScale = 2f; fontWeightAdjustment = 300 }
        val context = app.createConfigurationContext(config)
        val settings = VariationSettings(listOf(VariationSetting("wght", 700f), VariationSetting("opsz", 12f, true)))
        assertNotNull(AppResourceHelper(context, 5).createTypeface(ResourceFont(id, settings)))
        // The setting flagged true is multiplied by the font scale (12 becomes 24), while wght
        // stays at 700.
        assertEquals("'wght' 700.0, 'opsz' 24.0", TypefaceVariations.paintHolder.get()!!.fontVariationSettings)
        assertNotNull(AppResourceHelper(app, 5).createTypeface(ResourceFont(id, VariationSettings(emptyList()))))
        // Empty settings still load a typeface, but a null font gives null.
        assertNull(AppResourceHelper(app, 5).createTypeface(null))
        val resolver = createFontResolver(context)
        // The resolver takes the weight adjustment from the context's configuration, and its
        // loader has kind 6.
        assertEquals(300, resolver.interceptor.fontWeightAdjustment)
        assertEquals(6, resolver.loader.kind)
    }

    @Test
    fun theEmojiLoaderFailsOnItsOwnThreadWithoutAFontProvider() {
        var outcome: Pair<String, Throwable?>? = null
        val done = java.util.concurrent.CountDownLatch(1)
        AppResourceHelper(app, 5).initialize(object : com.bumptech.glide.d_2() {
            override fun onLoaded(data: Any) = done.countDown()
            override fun onFailed(error: Throwable?) {
                outcome = Thread.currentThread().name to error
                done.countDown()
            }
        })
        // The latch waits up to 5 s, so a failure that never arrives ends the test instead of
        // hanging it.
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS))
        assertEquals("EmojiCompatInitializer", outcome!!.first)
        // Without a font provider, the failure arrives on the initializer's own thread with this
        // message.
        assertEquals("EmojiCompat font provider not available on this device.", outcome!!.second!!.message)
    }

    @Test
    fun awaitingResumedReturnsOnceTheActivityResumes() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        var resumed = false
        // UNDISPATCHED on Main.immediate runs the coroutine up to awaitResumed before
        // controller.start is called.
        GlobalScope.launch(Dispatchers.Main.immediate, CoroutineStart.UNDISPATCHED) {
            controller.get().awaitResumed()
            resumed = true
        }
        controller.start()
        shadowOf(Looper.getMainLooper()).idle()
        // Started but not yet resumed, so the coroutine is still waiting.
        assertFalse(resumed)
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(resumed)
    }
}
