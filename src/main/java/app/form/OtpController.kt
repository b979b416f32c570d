/*
 * Keeps one MutableStateFlow per box of a one-time code, which the UI observes. onValueChanged
 * filters a box's new text to digits and writes one digit per box from that index on; autofill
 * goes through the same path from box 0.
 */
package app.form

import kotlinx.coroutines.flow.MutableStateFlow

/** The digits of a one-time code, one state per box; the code is complete when every box holds a digit. */
class OtpController(otpLength: Int = 6) {
    @JvmField
    val digitValues = ArrayList<MutableStateFlow<String>>().apply { repeat(otpLength) { add(MutableStateFlow("")) } }

    /** The code typed so far, the boxes' digits in order. */
    val value: String get() = digitValues.joinToString("") { it.value }

    /**
     * Takes what box [index] now holds: an empty text clears the box; digits fill it and the boxes after it (a second
     * digit typed behind the box's own replaces it); anything but digits is dropped. Gives how many boxes were filled.
     */
    fun onValueChanged(index: Int, text: String): Int {
        if (text.isEmpty()) {
            digitValues[index].value = ""
            return 0
        }
        val old = digitValues[index].value
        // A box holding 3 that receives 37 drops the leading 3 and becomes 7.
        val digits = text.filter(Char::isDigit)
            .let { if (old.isNotEmpty() && it.length > 1 && it.startsWith(old)) it.drop(old.length) else it }
        // Extra digits stop at the last box: at index 4 of 6, 123 fills boxes 4 and 5 and returns
        // 2.
        val filled = digits.take(digitValues.size - index)
        filled.forEachIndexed { offset, digit -> digitValues[index + offset].value = digit.toString() }
        return filled.length
    }

    /** An autofilled code (from an SMS) fills the boxes from the first. */
    fun onAutofillDigit(code: String) {
        onValueChanged(0, code)
    }
}
