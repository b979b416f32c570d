/*
 * Starts the bank-connection flow: it reads the configuration, fetches the session off the main
 * thread, and launches the native sheet at the session's next pane. Every ending stores its
 * outcome in viewModel.result before closing. This order matters because one coroutine waits for
 * the first close reason, and only then sets the activity result from that field and finishes.
 */
package com.stripe.android.financialconnections

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dordevik.CloseReason
import app.dordevik.NativeRepository
import app.dordevik.SheetResults
import app.dordevik.SheetViewModel
import app.navigation.SwitchSupplier
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import sheet.FinancialConnectionsConfiguration
import sheet.FinancialConnectionsSession

/**
 * The bank-connection sheet the caller starts for the configuration under EXTRA_CONFIG: its session's manifest is
 * looked up and the native sheet started on it. It finishes with u6.b_2 under the contract's key: RESULT_OK with the
 * session the native sheet connected; back, or the native sheet left, closes it as Canceled (SwitchSupplier 15), a
 * failed look-up, or no configuration, with its error.
 */
class FinancialConnectionsSheetActivity : ComponentActivity() {
    /**
     * Comes from ViewModelProvider, so the result and close reason outlive a configuration change.
     */
    private lateinit var viewModel: SheetViewModel

    fun l() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SheetViewModel::class.java]
        // A returned intent with no session under result closes as canceled; otherwise the session
        // id becomes the result and SheetResults.finish is called with CloseReason.Completed.
        val native = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            @Suppress("DEPRECATION")
            val session = it.data?.extras?.get("result") as FinancialConnectionsSession?
            if (session == null) return@registerForActivityResult close()
            viewModel.result = u6.b_2(session.id)
            SheetResults.finish(viewModel, CloseReason.Completed, 6)
        }
        // Back goes to close instead of finishing, so the ending still passes through the view
        // model.
        onBackPressedDispatcher.addCallback(this) { close() }
        lifecycleScope.launch {
            // Only the first non-null close reason counts. Completed gives RESULT_OK and any other
            // reason gives RESULT_CANCELED, with viewModel.result under the contract's extra key
            // either way.
            val reason = viewModel.closed.filterNotNull().first()
            setResult(if (reason == CloseReason.Completed) Activity.RESULT_OK else Activity.RESULT_CANCELED,
                Intent().putExtra("com.stripe.android.financialconnections.ConnectionsSheetContract.extra_result", viewModel.result))
            finish()
        }
        @Suppress("DEPRECATION")
        val config = intent.getParcelableExtra<FinancialConnectionsConfiguration>(FinancialConnectionsSheetLiteActivity.EXTRA_CONFIG)
        // After recreation the lookup is not repeated; the launcher and the waiting coroutine
        // registered above still deliver the ending.
        if (savedInstanceState != null) return
        if (config == null) {
            viewModel.result = u6.b_2(null, IllegalArgumentException("A configuration is needed to connect a bank account"))
            return close()
        }
        thread {
            // Any exception from the client or the session call is kept in the Result instead of
            // being thrown on the thread.
            val session = runCatching { NativeRepository(T5.SharedClient.a.a(application).network, config.publishableKey).session(config.clientSecret) }
            runOnUiThread {
                session.fold({ native.launch(nativeSheet(config, it)) }, {
                    viewModel.result = u6.b_2(null, it)
                    close()
                })
            }
        }
    }

    private fun close() {
        // close sets no result itself, so callers store viewModel.result first when there is one.
        SwitchSupplier(15, this).invoke()
    }

    /** The native sheet on the session's manifest: its first pane, theme and test mode. */
    private fun nativeSheet(config: FinancialConnectionsConfiguration, session: org.json.JSONObject): Intent {
        val manifest = session.getJSONObject("manifest")
        // The first pane whose API value equals next_pane starts the sheet; first throws
        // NoSuchElementException when none matches.
        val pane = Pane.entries.first { it.value == manifest.getString("next_pane") }
        // A missing or empty theme becomes null. Test mode is the opposite of livemode, which
        // optBoolean reads as false when absent, so such a session opens in test mode.
        return Intent(this, FinancialConnectionsSheetNativeActivity::class.java).putExtra("DordeVikSheetNativeActivityArgs", t6.p_2(config, null,
            z6.Q2_2(z6.m1_2(false, manifest.optString("theme").ifEmpty { null }, !session.optBoolean("livemode"), pane, null), z6.Q2_2.Visual(false)), null))
    }
}
