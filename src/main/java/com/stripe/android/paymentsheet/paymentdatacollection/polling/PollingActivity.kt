/*
 * Runs the polling screen. onCreate either finishes at once with a failed result, or reads the
 * lazily built model and starts two coroutines on it: one mirrors its states into the screen and
 * the other waits for its result. The extra check must come before the first read of m, which
 * needs the args.
 */
package com.stripe.android.paymentsheet.paymentdatacollection.polling

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.bottomsheet.ActionTask
import auth.FlowResult
import injection.appComponent
import injection.payments
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import polling.PollingArgs
import polling.PollingModel
import state.MutableValueState

/**
 * Polls the payment intent its PollingArgs (under EXTRA_ARGS) name until it settles or the time runs out, and finishes
 * with its FlowResult under FlowResult.EXTRA; m is its view model, made with the app component's payments API. Without
 * its PollingArgs it finishes failed at once.
 */
class PollingActivity : ComponentActivity() {
    @JvmField
    val m: Lazy<PollingModel> = lazy {
        // The one-argument getParcelableExtra is deprecated from API 33; the !! is reached only
        // after onCreate has checked that the extra exists.
        @Suppress("DEPRECATION")
        val args = intent.getParcelableExtra<PollingArgs>(EXTRA_ARGS)!!
        ViewModelProvider(this, viewModelFactory { initializer { PollingModel(appComponent("PaymentSheet", args.publishableKey).payments, args) } })[
            PollingModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra still returns RESULT_OK; the failure travels inside the FlowResult.
        if (!intent.hasExtra(EXTRA_ARGS)) {
            setResult(RESULT_OK, Intent().putExtra(FlowResult.EXTRA, FlowResult("", FlowResult.FAILED)))
            return finish()
        }
        val model = m.value
        // The screen's state; each change runs ActionTask 25, which hands a failed poll to the model.
        val uiState: MutableValueState = mutableStateOf(model.state.value)
        val onStateChanged = ActionTask(25, this, uiState)
        lifecycleScope.launch {
            model.state.collect {
                uiState.value = it
                onStateChanged()
            }
        }
        // Runs alongside the collector and suspends until the first non-null result;
        // lifecycleScope cancels it if the activity is destroyed first.
        lifecycleScope.launch {
            setResult(RESULT_OK, Intent().putExtra(FlowResult.EXTRA, model.result.filterNotNull().first()))
            finish()
        }
    }

    companion object {
        const val EXTRA_ARGS = "polling_args"
    }
}
