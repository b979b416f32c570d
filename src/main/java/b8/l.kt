package b8

import androidx.lifecycle.SavedStateHandle
import payment.parcel.PaymentSelection

/**
 * A payment form's selection handling: f takes each selection, c gives the form type of a payment method code, i
 * reports a form completed and j is the saved state that remembers it.
 */
class l(@JvmField val f: (PaymentSelection?) -> Unit, private val formTypes: (String) -> x_2, @JvmField val i: FormReporter, @JvmField val j: SavedValues) {
    fun c(code: String) = formTypes(code)
}

/** How a payment method's form is shown: a without input of its own, b with the customer's input. */
enum class x_2 { a, b }

fun interface FormReporter {
    fun g(code: String)
}

/** Values kept in a saved-state handle: b reads one, e writes [value] under [key]. */
class SavedValues(@JvmField val handle: SavedStateHandle) {
    fun b(key: String): Any? = handle[key]

    fun e(value: Any?, key: String) = handle.set(key, value)
}
