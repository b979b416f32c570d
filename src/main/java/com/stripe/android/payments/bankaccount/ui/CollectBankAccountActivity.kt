/*
 * Works in two steps: a background call makes a connection session at the API, then the UI thread
 * hands handle either OpenSheet or Finish. The lite sheet's launcher is registered at the very
 * start of onCreate, and its callback turns the sheet's result into a Finish event.
 * BankConnectionLauncher is also built by the payment sheet over its own launcher.
 */
package com.stripe.android.payments.bankaccount.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.sheet.collectThrough
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import injection.appComponent
import injection.payments
import kotlin.concurrent.thread

/** Opens the lite bank-connection sheet for a configuration (a) and hands its result back. */
class BankConnectionLauncher(private val activity: ComponentActivity, private val launcher: ActivityResultLauncher<Intent>) {
    /**
     * Starts the lite sheet through the launcher it was given, so the result goes back to whoever
     * registered that launcher.
     */
    fun a(configuration: P5.n_2, purpose: Any?) =
        launcher.launch(Intent(activity, FinancialConnectionsSheetLiteActivity::class.java).putExtra(FinancialConnectionsSheetLiteActivity.EXTRA_CONFIG, configuration))
}

/**
 * Collects a bank account for the intent whose client secret is under EXTRA_CLIENT_SECRET: a bank-connection session
 * is made for it at the API, the lite sheet connects it, and the activity finishes with the sheet's result. With
 * no client secret, or no session made, it finishes with the failure.
 */
class CollectBankAccountActivity : ComponentActivity() {
    /**
     * Set first thing in onCreate; registering for a result after the activity has started throws
     * IllegalStateException.
     */
    lateinit var bankConnection: BankConnectionLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no data or no result extra, a result is built from null instead, so closing the
        // sheet always ends in a Finish event.
        bankConnection = BankConnectionLauncher(this, registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            @Suppress("DEPRECATION")
            val result = it.data?.extras?.get("com.stripe.android.financialconnections.ConnectionsSheetContract.extra_result") as u6.b_2?
            handle(U7.Finish(result ?: u6.b_2(null)))
        })
        // Missing values become empty strings; the check on the secret below turns a blank one
        // into a failure.
        val key = intent.getStringExtra(EXTRA_PUBLISHABLE_KEY).orEmpty()
        val secret = intent.getStringExtra(EXTRA_CLIENT_SECRET).orEmpty()
        thread {
            val session = runCatching {
                // require throws IllegalArgumentException inside runCatching, so a blank secret
                // ends as a Finish carrying that error and makes no network call.
                require(secret.isNotBlank()) { "A client secret is needed to collect a bank account" }
                appComponent("CollectBankAccount", key).payments.call("POST", "financial_connections_sessions", mapOf("intent_client_secret" to secret))
            }
            // handle runs on the UI thread for both outcomes.
            runOnUiThread {
                // The sheet is opened with the session's own client secret from the response,
                // alongside the key and the intent's secret.
                session.fold({ handle(U7.OpenSheet(key, it.getString("client_secret"), null, secret)) }, { handle(U7.Finish(u6.b_2(null, it))) })
            }
        }
    }

    /** The collection's events go to ActionCollector 7. */
    fun handle(event: U7.CollectEffect) = collectThrough(7, event)

    companion object {
        const val EXTRA_CLIENT_SECRET = "client_secret"
        const val EXTRA_PUBLISHABLE_KEY = "publishable_key"
    }
}
