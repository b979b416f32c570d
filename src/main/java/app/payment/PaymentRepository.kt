/*
 * Builds the wallet's confirmation step from the intent's id and the publishable key. It then runs
 * that step with the session's secret and the consumer's details id and email, and returns
 * whatever the step returns.
 */
package app.payment

import app.checkout.PaymentViewModel
import model.SessionDetails
import payment.model.IntentClient
import payment.model.L1_2

/**
 * Confirms payment intents with the consumer's saved payment details, on the session's behalf: through the wallet's
 * confirmation step, whose client is the intent's (with the wallet's publishable key). The wallet's result (an R6.n_2).
 */
class PaymentRepository(private val publishableKey: String) {
    /**
     * payment.detailsId must be set, because a null one throws a NullPointerException.
     */
    suspend fun confirm(payment: PaymentViewModel, session: SessionDetails): Any? =
        D5.j_2(R6.K_2(IntentClient(payment.intentId, publishableKey)), L1_2).x(R6.ConsumerSession(session.secret), t7.ConsumerDetails(payment.detailsId!!, session.email), null)
}
