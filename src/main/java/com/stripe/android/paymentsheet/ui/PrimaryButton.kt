/*
 * Stores the button's processing state; c is its only writer.
 */
package com.stripe.android.paymentsheet.ui

import android.content.Context
import android.widget.FrameLayout

/** The sheet's primary button as a view; c sets its processing state (null when it is not processing). */
class PrimaryButton(context: Context) : FrameLayout(context) {
    /**
     * Null until c is first called.
     */
    var processingState: Any? = null
        private set

    fun c(state: Any?) {
        processingState = state
    }
}
