/*
 * Routes typed text into the code's boxes.
 */
package otp

/** A verification screen's one-time-code entry: what is typed in its field goes into the code's boxes. */
class OtpController(val code: app.form.OtpController) {
    val otpField = Field()

    inner class Field {
        /** Typed text lands in the first empty box. */
        fun onValueChange(text: String) {
            // With six boxes and two filled, the text goes to index 2; once all are filled, it
            // goes to the last box, index 5.
            code.onValueChanged(code.value.length.coerceAtMost(code.digitValues.size - 1), text)
        }
    }
}
