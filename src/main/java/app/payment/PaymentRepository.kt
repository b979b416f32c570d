package app.payment

import app.checkout.PaymentViewModel
import app.session.SessionRemote
import model.SessionDetails
import org.json.JSONObject

/** Confirms payment intents with the consumer's payment details, on the session's behalf. */
class PaymentRepository(private val remote: SessionRemote) {
    suspend fun confirm(payment: PaymentViewModel, session: SessionDetails): JSONObject =
        remote.post("POST", "payment_intents", payment.intentId + "/confirm", mapOf("payment_details" to payment.detailsId!!), session)
}
