/*
 * Google Pay payment shared by two activities. payWithGooglePay reads the key and environment from
 * the intent, checks readiness, loads payment data, parses it into create params, and creates the
 * payment method off the main thread. Each activity supplies its own failed, canceled and done
 * results and its collector index. Its i method puts a result under EXTRA_RESULT with RESULT_OK
 * and finishes.
 */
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
import app.sheet.collectThrough
import injection.appComponent
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import model.IntentConfirmation
import org.json.JSONObject
import payment.model.PaymentMethodUtils
import payments.ConfirmationHandler
import paymentsheet.PaymentConfig

/**
 * What both Google Pay launchers do: the app component (for the product under [product]) hands out the confirmation
 * handler, Google Pay (SwitchSupplier 11's client) is asked whether it is ready and for its payment data, which
 * PaymentMethodUtils.parsePaymentMethod makes the card's create params (its token and billing details) for a payment
 * method at the API; [done] makes the result from the method's id. Each result goes to ActionCollector [shapeIndex].
 */
internal fun ComponentActivity.payWithGooglePay(product: String, shapeIndex: Int, failed: (String) -> Any, canceled: Any,
                                                done: (ConfirmationHandler, String) -> Any) {
    // A missing key becomes an empty string and is still passed on.
    val key = intent.getStringExtra(EXTRA_PUBLISHABLE_KEY).orEmpty()
    val handler = appComponent(product, key).googlePayProvider.get() as ConfirmationHandler
    // Unless EXTRA_PRODUCTION is set to true, the test environment is used.
    val environment = if (intent.getBooleanExtra(EXTRA_PRODUCTION, false)) GooglePayEnvironment.Production else GooglePayEnvironment.Test
    val client = (SwitchSupplier(11, GooglePayClientFactory(ContextHolder(this), environment)).invoke() as GooglePayClient).client
    // When the client is not ready, the failed result is sent at once and nothing else runs.
    if (!client.isReadyToPay()) return collectThrough(shapeIndex, failed("Google Pay is not available"))
    // Null payment data sends the canceled result.
    val data = client.loadPaymentData() ?: return collectThrough(shapeIndex, canceled)
    val params = PaymentMethodUtils().parsePaymentMethod(JSONObject(data))
    thread {
        // Only method creation and done run inside runCatching; any exception there becomes the
        // failed result with its message, which is empty when it has none.
        val result = runCatching { done(handler, handler.repository.createPaymentMethod(params)) }
            .getOrElse { failed(it.message.orEmpty()) }
        // Every result from the thread is delivered on the main thread.
        runOnUiThread { collectThrough(shapeIndex, result) }
    }
}

/**
 * Extra names shared by both launchers.
 */
const val EXTRA_PUBLISHABLE_KEY = "google_pay_publishable_key"
const val EXTRA_PRODUCTION = "google_pay_production"
const val EXTRA_RESULT = "google_pay_result"

/** Pays for the payment intent under EXTRA_INTENT with Google Pay; ActionCollector 5 finishes it with its N6.q_2 under EXTRA_RESULT. */
class GooglePayLauncherActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentId = intent.getStringExtra(EXTRA_INTENT).orEmpty()
        // The intent id comes from EXTRA_INTENT (empty when missing) and is confirmed with the
        // newly created method.
        payWithGooglePay("GooglePayLauncher", 5, { N6.q_2.Failed(it) }, N6.q_2.Canceled) { handler, method ->
            val result = ConfirmationHandler.confirm(handler, IntentConfirmation(method), PaymentConfig(intentId, null, "", method), Continuation(EmptyCoroutineContext) {})
            // Completed maps to Completed; any other outcome is read as Failed and its error
            // message is carried over.
            if (result == Completed) N6.q_2.Completed else N6.q_2.Failed((result as Failed).error.message.orEmpty())
        }
    }

    /**
     * RESULT_OK is set for every outcome, failed and canceled included; the outcome itself travels
     * under EXTRA_RESULT.
     */
    fun i(result: N6.q_2) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }

    companion object {
        const val EXTRA_INTENT = "google_pay_intent"
    }
}

/** Makes a payment method with Google Pay; ActionCollector 6 finishes it with its N6.Q (the method's id when completed) under EXTRA_RESULT. */
class GooglePayPaymentMethodLauncherActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No confirmation happens here: done ignores the handler and wraps the created method's id
        // in Completed.
        payWithGooglePay("GooglePayPaymentMethodLauncher", 6, { N6.Q.Failed(it) }, N6.Q.Canceled) { _, method -> N6.Q.Completed(method) }
    }

    fun i(result: N6.Q) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }
}
