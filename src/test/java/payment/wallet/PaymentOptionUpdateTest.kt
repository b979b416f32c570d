/*
 * Runs PaymentOptionUpdate against a SheetHolder that shares one Promise with the test, then
 * checks what the promise resolved with and how the LabelBundle was left.
 */
package payment.wallet

import android.graphics.BitmapFactory
import android.util.Base64
import app.activity.OptionFactory
import app.activity.SelectionState
import app.activity.SessionHolder
import app.activity.SheetHolder
import app.activity.SheetOption
import app.activity.SheetScreen
import app.checkout.ResultState
import host.Promise
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The selected option reaches the host as its label and a base64 PNG of its icon. */
@RunWith(RobolectricTestRunner::class)
class PaymentOptionUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val promise = Promise()
    private val holder = SheetHolder(app, promise)
    /**
     * The owner starts with a pending update, so each test can see whether the update clears it or
     * flags an error.
     */
    private val owner = LabelBundle().apply { pending.set("update") }

    @Test
    fun thePromiseResolvesWithTheLabelAndTheIconAsBase64Png() {
        // The factory returns a label and a drawable resource for the selected card; the test
        // later decodes the icon to compare its size.
        holder.screenState = SheetScreen(SelectionState("card"), OptionFactory { SheetOption("Bank •••• 6789", 0x7f0701bd) })
        PaymentOptionUpdate(owner, null, SessionHolder(holder)).invokeSuspend()
        val option = (promise.result as ResultState)["paymentOption"] as ResultState
        assertEquals("Bank •••• 6789", option["label"])
        val png = Base64.decode(option["image"] as String, Base64.DEFAULT)
        // The first four decoded bytes are the PNG signature, showing the icon was PNG-encoded
        // before base64.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.copyOf(4))
        val icon = app.getDrawable(0x7f0701bd)!!
        val bitmap = BitmapFactory.decodeByteArray(png, 0, png.size)
        // The bitmap has the drawable's intrinsic width and height, so the icon is rendered at its
        // own size.
        assertEquals(icon.intrinsicWidth to icon.intrinsicHeight, bitmap.width to bitmap.height)
        assertNull(owner.pending.get())
    }

    @Test
    fun withoutASelectionOrOnErrorThePromiseStillResolvesEmpty() {
        // A factory that throws proves no option is built when nothing is selected.
        holder.screenState = SheetScreen(SelectionState(null), OptionFactory { error("not asked") })
        PaymentOptionUpdate(owner, IllegalStateException("failed"), SessionHolder(holder)).invokeSuspend()
        // Even on an error the promise resolves with an empty ResultState rather than staying
        // unresolved, and the owner records the error.
        assertEquals(ResultState(), promise.result)
        assertTrue(owner.hasError)
    }
}
