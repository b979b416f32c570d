/*
 * Declares the reporter interface holding a one-value Mode enum.
 */
package com.stripe.android.paymentsheet.analytics

/** What the sheet's events are reported for. */
interface EventReporter {
    enum class Mode { Complete }
}
