/*
 * Shows the outcome of a payment sheet on the held screen: a pending timeout wins over any result,
 * cancel and failure become error maps, and completion shows a result state.
 */
package app.activity

import app.form.ContextAttacher
import app.payment.ResultState
import app.paymentsheet.Canceled
import app.paymentsheet.Completed
import app.paymentsheet.Failed
import app.paymentsheet.PaymentResult

class PaymentResultHandler(val screen: ContextHolder) {

    fun onPaymentResult(paymentResult: PaymentResult) {
        // Once the payment has timed out, the timeout is reported whatever the result.
        if (screen.timedOut) {
            // Resetting the flag first means only the next result becomes the timeout error.
            screen.timedOut = false
            screen.showState(
                ErrorMaps.buildErrorMap(
                    title = "Timeout",
                    description = "The payment has timed out",
                    stage = "The payment has timed out",
                )
            )
            return
        }

        when (paymentResult) {
            is Canceled -> {
                screen.showState(
                    ErrorMaps.buildErrorMap(
                        title = "Canceled",
                        description = "The payment flow has been canceled",
                        stage = "The payment flow has been canceled",
                    )
                )
            }

            is Failed -> {
                // This message comes from the failure's own error, not fixed text.
                screen.showState(
                    ErrorMaps.throwableToErrorMap(paymentResult.error)
                )
            }

            is Completed -> {
                screen.showState(ResultState())
                ContextAttacher.attach(screen, screen.context)

                // Only completion clears these; canceled and failed results leave them set.
                screen.pendingResult = null
                screen.pendingDetails = null
            }
        }
    }
}
