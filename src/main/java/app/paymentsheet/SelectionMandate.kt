/*
 * Holds the mandate as a state flow for the UI to collect; it stays null until setMandate first
 * runs.
 */
package app.paymentsheet

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The mandate shown with the sheet's selection: setMandate sets its text and whether it goes above the button;
 * merchantName is the merchant's name and isSetup says whether the intent is set up for later use.
 */
class SelectionMandate(@JvmField val merchantName: String, @JvmField val isSetup: () -> Any?) {
    val mandate = MutableStateFlow<Pair<String?, Boolean>?>(null)

    fun setMandate(text: String?, showAbove: Boolean) {
        // Text and placement are written as one pair, so a collector never sees one without the
        // other.
        mandate.value = text to showAbove
    }
}
