package com.stripe.android.paymentsheet

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import app.paymentsheet.PaymentSheetLambda
import app.paymentsheet.SheetViewModel
import app.paymentsheet.SheetViewModelFactory
import diagnostics.ErrorLogger
import network.NetworkClient
import paymentsheet.PaymentConfig
import repository.PaymentsRepository

/**
 * The payment sheet: started with a PaymentConfig under EXTRA_CONFIG, it shows PaymentSheetLambda's content and
 * finishes with the PaymentResult under EXTRA_RESULT (RESULT_OK, or RESULT_CANCELED when the customer closed it).
 */
class PaymentSheetActivity : ComponentActivity() {
    private lateinit var viewModel: SheetViewModel

    /** The sheet's view model. */
    fun i(): SheetViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val config = intent.getParcelableExtra<PaymentConfig>(EXTRA_CONFIG)
        if (config == null) {
            finish()
            return
        }
        viewModel = ViewModelProvider(this, SheetViewModelFactory {
            SheetViewModel(config, PaymentsRepository(NetworkClient(ErrorLogger())))
        })[SheetViewModel::class.java]
        // Back cancels the sheet, unless a payment is being processed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBack()
        })
        setContent { PaymentSheetLambda(this, 2).invoke(currentComposer, 0) }
    }

    companion object {
        const val EXTRA_CONFIG = "payment_sheet_config"
        const val EXTRA_RESULT = "payment_sheet_result"
    }
}
