package com.stripe.android.googlepaylauncher

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.googlepay.ContextHolder
import app.googlepay.GooglePayClient
import app.googlepay.GooglePayClientFactory
import app.googlepay.GooglePayEnvironment
import app.navigation.SwitchSupplier
import app.paymentsheet.Completed
import app.paymentsheet.Failed
import injection.appComponent
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import model.IntentConfirmation
import payments.ConfirmationHandler
import paymentsheet.PaymentConfig

/**
 * What both Google Pay launchers do: the app component (for the product under [product]) hands out the confirmation
 * handler, Google Pay (SwitchSupplier 11's client) is asked whether it is ready and for the payment data's card token,
 * and the token becomes a payment method at the API; [done] gets its id, or the failure.
 */
internal fun ComponentActivity.payWithGooglePay(product: String, failed: (String) -> Unit, canceled: () -> Unit,
                                                done: (ConfirmationHandler, String) -> Unit) {
    val key = intent.getStringExtra(EXTRA_PUBLISHABLE_KEY).orEmpty()
    val handler = appComponent(product, key).googlePayProvider.get() as ConfirmationHandler
    val environment = if (intent.getBooleanExtra(EXTRA_PRODUCTION, false)) GooglePayEnvironment.Production else GooglePayEnvironment.Test
    val client = (SwitchSupplier(11, GooglePayClientFactory(ContextHolder(this), environment)).invoke() as GooglePayClient).client
    if (!client.isReadyToPay()) return failed("Google Pay is not available")
    val token = client.loadPaymentData() ?: return canceled()
    thread {
        val method = runCatching { handler.repository.call("POST", "payment_methods", mapOf("type" to "card", "card[token]" to token)).getString("id") }
        runOnUiThread { method.fold({ done(handler, it) }, { failed(it.message.orEmpty()) }) }
    }
}

const val EXTRA_PUBLISHABLE_KEY = "google_pay_publishable_key"
const val EXTRA_PRODUCTION = "google_pay_production"
const val EXTRA_RESULT = "google_pay_result"

/** Pays for the payment intent under EXTRA_INTENT with Google Pay; finishes with its N6.q_2 under EXTRA_RESULT. */
class GooglePayLauncherActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentId = intent.getStringExtra(EXTRA_INTENT).orEmpty()
        payWithGooglePay("GooglePayLauncher", { i(N6.q_2.Failed(it)) }, { i(N6.q_2.Canceled) }) { handler, method ->
            thread {
                val result = ConfirmationHandler.confirm(handler, IntentConfirmation(method), PaymentConfig(intentId, null, "", method), Continuation(EmptyCoroutineContext) {})
                runOnUiThread { i(if (result == Completed) N6.q_2.Completed else N6.q_2.Failed((result as Failed).error.message.orEmpty())) }
            }
        }
    }

    fun i(result: N6.q_2) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }

    companion object {
        const val EXTRA_INTENT = "google_pay_intent"
    }
}

/** Makes a payment method with Google Pay; finishes with its N6.Q (the method's id when completed) under EXTRA_RESULT. */
class GooglePayPaymentMethodLauncherActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        payWithGooglePay("GooglePayPaymentMethodLauncher", { i(N6.Q.Failed(it)) }, { i(N6.Q.Canceled) }) { _, method -> i(N6.Q.Completed(method)) }
    }

    fun i(result: N6.Q) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }
}
