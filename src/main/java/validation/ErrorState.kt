/*
 * Declares a single-method callback, usable as a lambda, for input-state changes.
 */
package validation

import app.form.InputState

/** Told the input state of a field's text each time it changes, so that its owner can check the form. */
fun interface ErrorState {
    fun onStateChanged(state: InputState)
}
