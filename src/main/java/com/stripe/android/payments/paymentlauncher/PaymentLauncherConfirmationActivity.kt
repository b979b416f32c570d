/*
 * Makes one confirm call on a background thread and hands the outcome to collectThrough on the UI
 * thread. i then sets that outcome as the activity's result and finishes.
 */
package com.stripe.android.payments.paymentlauncher

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.sheet.collectThrough
import injection.appComponent
import injection.payments
import kotlin.concurrent.thread
import model.ConfirmRequest

/**
 * Confirms the payment intent under EXTRA_INTENT with the payment method under EXTRA_METHOD (with the publishable key
 * under EXTRA_PUBLISHABLE_KEY), then finishes with the outcome under EXTRA_RESULT.
 */
class PaymentLauncherConfirmationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings.
        val request = ConfirmRequest(intent.getStringExtra(EXTRA_INTENT).orEmpty(), mapOf("payment_method" to intent.getStringExtra(EXTRA_METHOD).orEmpty()))
        val api = appComponent("PaymentLauncher", intent.getStringExtra(EXTRA_PUBLISHABLE_KEY).orEmpty()).payments
        thread {
            // On success the outcome keeps the response's status, e.g. succeeded; any failure, an
            // error answer or no connection, keeps the exception's message instead.
            val result = runCatching { api.call("POST", "payment_intents/${request.intentId}/confirm", request.params) }
                .fold({ a8.d_2(it.getString("status"), null) }, { a8.d_2(null, it.message) })
            runOnUiThread { collectThrough(8, result) }
        }
    }

    /** Hands the outcome to the caller and finishes. */
    fun i(result: a8.d_2) {
        // RESULT_OK in both cases; the outcome holds either a status or a message.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }

    companion object {
        const val EXTRA_INTENT = "intent"
        const val EXTRA_METHOD = "payment_method"
        const val EXTRA_RESULT = "result"
        const val EXTRA_PUBLISHABLE_KEY = "publishable_key"
    }
}
