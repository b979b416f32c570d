package app.paymentsheet

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The mandate shown with the sheet's selection: a sets its text and whether it goes above the button; b is the
 * merchant's name and d says whether the intent is set up for later use.
 */
class F_2(@JvmField val b: String, @JvmField val d: () -> Any?) {
    val mandate = MutableStateFlow<Pair<String?, Boolean>?>(null)

    fun a(text: String?, showAbove: Boolean) {
        mandate.value = text to showAbove
    }
}
