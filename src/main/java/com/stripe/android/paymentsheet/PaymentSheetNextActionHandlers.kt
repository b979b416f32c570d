/*
 * A process-wide map kept in insertion order; get() returns a copy, so later registrations do not
 * change a map it already returned.
 */
package com.stripe.android.paymentsheet

/** The next-action handlers a host registered, by next-action type; the sheet reads get() by reflection. */
object PaymentSheetNextActionHandlers {
    val handlers = LinkedHashMap<String, Any>()

    fun get(): Map<String, Any> = handlers.toMap()
}
