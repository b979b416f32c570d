/*
 * Feeds single-pointer events through a PointerInputHost into the text-selection gesture helpers
 * and checks the results: touch long-press selection, mouse click counting with drag extension,
 * and the round loop of awaitGestures. The shared ViewConfiguration fixes the timings (50 ms long
 * press, 300 ms double tap, 8 px slop) that each expected trace depends on.
 */
package app.util

import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputHost
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.selection.ClicksCounter
import app.selection.LegacyTextFieldState
import app.selection.TextFieldMouseSelectionObserver
import app.selection.TextFieldSelectionManager
import app.selection.TextLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The gesture helpers of text selection, fed with pointer events. */
class GesturesTest {
    private val config = object : ViewConfiguration {
        override val longPressTimeoutMillis = 50L
        override val doubleTapTimeoutMillis = 300L
        override val touchSlop = 8f
    }
    /**
     * One host serves every test; events are sent to it and read by whichever gesture scope is
     * waiting.
     */
    private val host = PointerInputHost(config)

    /**
     * By default the pointer has not moved (fromX = x) and its pressed state has just flipped,
     * making it a press or a release; passing wasPressed = true with pressed = true makes it a
     * held pointer or a move.
     */
    private fun event(time: Long, x: Float, pressed: Boolean, fromX: Float = x, wasPressed: Boolean = !pressed, type: PointerType = PointerType.Touch) =
        PointerEvent(listOf(PointerInputChange(PointerId(1), time, Offset(x, 0f), pressed, Offset(fromX, 0f), wasPressed, type)))

    @Test
    fun aLongPressStartsATouchSelectionThatFollowsTheDrag() = runBlocking {
        val calls = ArrayList<String>()
        val observer = object : TextDragObserver {
            override fun onStart(startPoint: Offset) { calls.add("start ${startPoint.x}") }
            override fun onDrag(delta: Offset) { calls.add("drag ${delta.x}") }
            override fun onStop() { calls.add("stop") }
            override fun onCancel() { calls.add("cancel") }
        }
        val up = event(200, 30f, false)
        val gesture = launch { host.awaitPointerEventScope { touchSelection(observer, awaitDown()) } }
        // This pointer was already down, so it is not a fresh press; the next event is the down
        // that starts the gesture.
        host.send(event(0, 10f, true, wasPressed = true))
        host.send(event(0, 10f, true))
        // Waiting 150 ms passes the 50 ms long-press timeout, so the selection starts at x 10.
        delay(150)
        host.send(event(150, 30f, true, fromX = 10f, wasPressed = true))
        host.send(up)
        gesture.join()
        // The move from 10 to 30 reports a drag of 20, and the release stops the selection and is
        // consumed.
        assertEquals(listOf("start 10.0", "drag 20.0", "stop"), calls)
        assertTrue(up.changes[0].isConsumed)
        calls.clear()
        // Moving past the slop before the long press is a scroll: no selection.
        val scroll = launch { host.awaitPointerEventScope { touchSelection(observer, awaitDown()) } }
        host.send(event(300, 10f, true))
        // Moving 30 px within 10 ms passes the 8 px slop before the long press fires, so no
        // selection callback runs.
        host.send(event(310, 40f, true, fromX = 10f, wasPressed = true))
        scroll.join()
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun mouseClicksSelectACharacterAWordOrAParagraphAndADragExtends() = runBlocking {
        val manager = TextFieldSelectionManager(TextFieldValue("hello world"), true, LegacyTextFieldState(TextLayout(10f)), null)
        val observer = TextFieldMouseSelectionObserver(manager)
        val counter = ClicksCounter(config)
        // The optional move and the release are sent first; the press is passed straight to
        // mouseSelection, so each call handles exactly one click.
        suspend fun click(time: Long, x: Float, dragTo: Float = x): TextRange {
            if (dragTo != x) host.send(event(time, dragTo, true, fromX = x, wasPressed = true, type = PointerType.Mouse))
            host.send(event(time + 1, dragTo, false, type = PointerType.Mouse))
            host.awaitPointerEventScope { mouseSelection(observer, counter, event(time, x, true, type = PointerType.Mouse)) }
            return manager.value.selection
        }
        // The offsets fit one character per 10 px: a drag from x 20 to x 80 selects 2..8.
        assertEquals(TextRange(2, 8), click(0, 20f, dragTo = 80f))
        // The last click was 1000 ms earlier, well past the 300 ms double-tap timeout, so this is
        // a single click and places a cursor at 7.
        assertEquals(TextRange(7, 7), click(1000, 70f))
        // Clicks 100 ms apart count up: the second selects the word "world" (6..11), the third the
        // whole paragraph (0..11).
        assertEquals(TextRange(6, 11), click(1100, 70f))
        assertEquals(TextRange(0, 11), click(1200, 70f))
        // The next click, at x 30, gives a plain cursor at 3.
        assertEquals(TextRange(3, 3), click(1300, 30f))
        // A click at x 30 dragged to x 80 extends the selection to cover 0..11.
        assertEquals(TextRange(0, 11), click(1400, 30f, dragTo = 80f))
        manager.enabled = false
        // With the manager disabled the click changes nothing, and selection mode stays on.
        assertEquals(TextRange(0, 11), click(2000, 90f))
        assertTrue(manager.inSelectionMode)
    }

    @Test
    fun gestureRoundsWaitForEveryPointerToLift() = runBlocking {
        var rounds = 0
        val mouse = ArrayList<Boolean>()
        val loop = launch {
            host.awaitGestures {
                rounds++
                mouse.add(isMouseEvent(awaitDown()))
            }
        }
        // A pointer that was already held does not start a round.
        host.send(event(0, 0f, true, wasPressed = true))
        host.send(event(1, 0f, true, type = PointerType.Mouse))
        host.send(event(2, 5f, true, fromX = 0f, wasPressed = true))
        host.send(event(3, 5f, false))
        host.send(event(4, 0f, true))
        host.send(event(5, 0f, false))
        delay(50)
        // Round one starts on the mouse press and ends only when that pointer lifts at time 3;
        // round two gets the touch press; the release at time 5 starts a third round, which is
        // left waiting.
        assertEquals(3 to listOf(true, false), rounds to mouse)
        loop.cancel()
        assertFalse(isMouseEvent(event(5, 0f, true, type = PointerType.Touch)))
    }
}
