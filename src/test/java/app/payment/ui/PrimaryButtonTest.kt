/*
 * Renders PrimaryButtonContent for each ButtonState and checks the label, the progress indicator,
 * the check mark and the two callbacks. The clicks and finished counters live on the test
 * instance, so every tree rendered in one test adds to the same counts. The finished callback runs
 * on the first render when the button is inactive. When it is active, the callback runs only after
 * the main looper advances by FINISHED_CHECK_MILLIS.
 */
package app.payment.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.paymentsheet.PrimaryButtonColors
import compose.ComposeTree
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrimaryButtonTest {
    private var clicks = 0
    private var finished = 0

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Every render in a test reuses clicks and finished, so later assertions also count calls made
     * from earlier trees.
     */
    private fun render(state: ButtonState, enabled: Boolean = true, isActive: Boolean = true) = ComposeTree(context) {
        PrimaryButtonContent(Modifier, { clicks++ }, PrimaryButtonShape(8f, 1f, 48f), enabled, PrimaryButtonColors.lightColors,
            Color.Black, "Pay", state, isActive, true, { finished++ }).Render()
    }

    @Test
    fun idleShowsItsLabelAndAClickReachesTheCallback() {
        val tree = render(ButtonIdle)
        assertNotNull(tree.findText("Pay"))
        assertNull(tree.root.find { it.kind == "progress" })
        tree.click("PRIMARY_BUTTON_TEST_TAG")
        assertEquals(1, clicks)

        // A disabled button does not pass the click on, so the count stays at 1.
        render(ButtonIdle, enabled = false).click("PRIMARY_BUTTON_TEST_TAG")
        assertEquals(1, clicks)
    }

    @Test
    fun processingShowsTheProcessingLabelWithProgress() {
        val tree = render(ButtonProcessing)
        assertNull(tree.root.find { it.text == "Pay" })
        assertNotNull(tree.findText("Processing…"))
        assertNotNull(tree.root.find { it.kind == "progress" })
    }

    @Test
    fun finishedShowsTheCheckMarkAndReportsItOnce() {
        val inactive = render(ButtonFinished, isActive = false)
        assertNotNull(inactive.root.find { it.kind == "image" })
        assertNull(inactive.root.find { it.text == "Pay" })
        assertEquals(1, finished)

        // An active button does not report on render: the count stays 1 until the looper is idled
        // for FINISHED_CHECK_MILLIS, and then it becomes 2.
        render(ButtonFinished)
        assertEquals(1, finished)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FINISHED_CHECK_MILLIS))
        assertEquals(2, finished)
    }

    @Test
    fun shapeIsEqualByItsDpValues() {
        assertEquals(PrimaryButtonShape(8f, 1f, 48f), PrimaryButtonShape(8f, 1f, 48f))
        assertEquals(PrimaryButtonShape(8f, 1f, 48f).hashCode(), PrimaryButtonShape(8f, 1f, 48f).hashCode())
        // The expected string lists the three floats as dp values in constructor order.
        assertEquals("PrimaryButtonShape(cornerRadius=8.0.dp, borderStrokeWidth=1.0.dp, height=48.0.dp)", PrimaryButtonShape(8f, 1f, 48f).toString())
    }
}
