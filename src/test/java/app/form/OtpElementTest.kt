/*
 * Drives a six-box one-time-code entry through a Robolectric compose tree and checks how typing,
 * backspace and SMS autofill change the boxes, the focus and the shared controller. Every test
 * renders the same tree, which reads and writes the one OtpController, so controller.value always
 * reflects the boxes' contents. Boxes are found by their test tags "OTP-0" to "OTP-5". The
 * placeholder helper tells which boxes are drawn empty and unselected. The last test checks that
 * the colour holder compares, hashes and prints by value.
 */
package app.form

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import autofill.AutofillType
import compose.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.EmptyModifier

@RunWith(RobolectricTestRunner::class)
class OtpElementTest {
    private val controller = OtpController()
    private val firstBox = FocusRequester()
    /**
     * The five colours are passed as packed colour longs from the color helper; the last one is
     * changed in the equality test to prove that every channel counts.
     */
    private val colors = OtpElementColors(color(0xFF0000FF), color(0xFF888888), color(0xFFFFFFFF), color(0xFFEEEEEE), color(0xFFCCCCCC))
    private val tree = ComposeTree {
        // The "-" argument is the placeholder text that the placeholders helper looks for, and
        // firstBox is the requester that moves focus onto box 0.
        ContentLambda(true, OtpField(controller), EmptyModifier.INSTANCE, RoundedCornerShape(8.dp), TextStyle(), 48f, 56f, "-", colors, 4f,
            firstBox, 0, 0, 0).invoke(currentComposer, 0)
    }

    /**
     * Turns an ARGB literal into a Compose Color and returns its packed value, so 0xFF0000FF
     * prints as Color(0.0, 0.0, 1.0, 1.0, ...) in the toString check.
     */
    private fun color(argb: Long) = Color(argb.toInt()).value.toLong()

    private fun box(index: Int) = tree.find("OTP-$index")

    /** The placeholder shows in the empty boxes that are not selected. */
    private fun placeholders() = (0..5).filter { box(it).children.any { child -> child.text == "-" } }

    @Test
    fun typingADigitIntoEachBoxFillsTheCodeAndMovesTheFocusOn() {
        firstBox.requestFocus()
        "123456".forEachIndexed { index, digit ->
            assertEquals("OTP-$index", tree.focused?.testTag)
            // The focused empty box draws no placeholder, so with focus on box 0 only boxes 1 to 5
            // show "-", and after the last digit none do.
            assertEquals((index + 1..5).toList(), placeholders())
            tree.typeText("OTP-$index", digit.toString())
            assertEquals(digit.toString(), box(index).text)
        }
        assertEquals("123456", controller.value)
        assertEquals("OTP-5", tree.focused?.testTag)
    }

    @Test
    fun aDigitTypedBehindTheBoxsOwnReplacesItAndDigitsPastTheLastBoxAreDropped() {
        tree.typeText("OTP-0", "1")
        // A second digit in a filled box replaces the old one instead of being refused, and focus
        // still moves to the next box.
        tree.typeText("OTP-0", "7")
        assertEquals("7", box(0).text)
        assertEquals("OTP-1", tree.focused?.testTag)
        // A non-digit is ignored: the value stays "7" and focus does not move.
        tree.typeText("OTP-1", "x")
        assertEquals("7", controller.value)
        assertEquals("OTP-1", tree.focused?.testTag)
        // Digits spill forward from box 4, so "8" lands in box 4, "9" in box 5, and the "0" has no
        // box left and is dropped.
        tree.typeText("OTP-4", "890")
        assertEquals(listOf("7", "", "", "", "8", "9"), (0..5).map { box(it).text })
        assertEquals("OTP-5", tree.focused?.testTag)
    }

    @Test
    fun backspaceInAnEmptyBoxClearsThePreviousOneAndGoesBackToIt() {
        tree.typeText("OTP-0", "1")
        tree.typeText("OTP-1", "2")
        tree.typeText("OTP-2", "3")
        tree.click("OTP-1")
        // Box 1 still holds "2", so this backspace clears only that box, and the value joins the
        // filled boxes "1", "", "3" into "13".
        tree.pressKey(Key.Backspace)
        assertEquals("13", controller.value)
        assertEquals("OTP-1", tree.focused?.testTag)
        // Box 1 is now empty, so backspace clears box 0 and moves focus back to it, leaving "3".
        tree.pressKey(Key.Backspace)
        assertEquals("3", controller.value)
        assertEquals("OTP-0", tree.focused?.testTag)
        // Box 0 has no box before it, so a further backspace changes nothing.
        tree.pressKey(Key.Backspace)
        assertEquals("3", controller.value)
        assertEquals("OTP-0", tree.focused?.testTag)
    }

    @Test
    fun anAutofilledSmsCodeFillsTheBoxesFromTheFirst() {
        // The autofilled code has seven digits, and only the first six fit, so the trailing "9" is
        // dropped.
        tree.autofill(AutofillType.SmsOtpCode, "6543219")
        assertEquals("654321", controller.value)
        assertEquals(listOf("6", "5", "4", "3", "2", "1"), (0..5).map { box(it).text })
    }

    @Test
    fun colorsAreEqualByValue() {
        val same = OtpElementColors(color(0xFF0000FF), color(0xFF888888), color(0xFFFFFFFF), color(0xFFEEEEEE), color(0xFFCCCCCC))
        assertEquals(colors, same)
        assertEquals(colors.hashCode(), same.hashCode())
        assertNotEquals(colors, OtpElementColors(color(0xFF0000FF), color(0xFF888888), color(0xFFFFFFFF), color(0xFFEEEEEE), color(0xFFCCCCCD)))
        // The printed form is headed "OTPElementColors" and names the five roles in constructor
        // order.
        assertEquals(
            "OTPElementColors(selectedBorder=Color(0.0, 0.0, 1.0, 1.0, sRGB IEC61966-2.1), placeholder=Color(0.53333336, 0.53333336, " +
                "0.53333336, 1.0, sRGB IEC61966-2.1), background=Color(1.0, 1.0, 1.0, 1.0, sRGB IEC61966-2.1), selectedBackground=Color(" +
                "0.93333334, 0.93333334, 0.93333334, 1.0, sRGB IEC61966-2.1), unselectedBorder=Color(0.8, 0.8, 0.8, 1.0, sRGB IEC61966-2.1))",
            colors.toString()
        )
    }
}
