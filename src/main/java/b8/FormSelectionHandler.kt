/*
 * Bundles what a payment form needs: a callback for each selection, a lookup from method code to
 * form type, a completion reporter, and values kept in a SavedStateHandle so they survive process
 * recreation.
 */
package b8

import androidx.lifecycle.SavedStateHandle
import payment.parcel.PaymentSelection

/**
 * A payment form's selection handling: onSelection takes each selection, formType gives the form type of a payment
 * method code, reporter reports a form completed and savedValues is the saved state that remembers it.
 */
class FormSelectionHandler(@JvmField val onSelection: (PaymentSelection?) -> Unit, private val formTypes: (String) -> FormType, @JvmField val reporter: FormReporter, @JvmField val savedValues: SavedValues) {
    /**
     * Delegates to the formTypes function given at construction, so each handler's mapping is
     * fixed for its life.
     */
    fun formType(code: String) = formTypes(code)
}

/** How a payment method's form is shown: a without input of its own, b with the customer's input. */
enum class FormType { a, b }

fun interface FormReporter {
    fun report(code: String)
}

/** Values kept in a saved-state handle: read reads one, write writes [value] under [key]. */
class SavedValues(@JvmField val handle: SavedStateHandle) {
    /**
     * Gives null for a key that is absent. The caller casts the result.
     */
    fun read(key: String): Any? = handle[key]

    /**
     * Takes the value first and the key second, the reverse of SavedStateHandle.set, which this
     * reorders.
     */
    fun write(value: Any?, key: String) = handle.set(key, value)
}
