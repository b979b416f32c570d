package com.stripe.android.financialconnections

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import app.dordevik.CloseReason
import app.dordevik.SheetViewModel
import app.navigation.SwitchSupplier

/** The bank-connection sheet the caller starts; back closes it as canceled (SwitchSupplier 15). */
class FinancialConnectionsSheetActivity : ComponentActivity() {
    private lateinit var viewModel: SheetViewModel

    fun l() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SheetViewModel::class.java]
        onBackPressedDispatcher.addCallback(this) {
            SwitchSupplier(15, this@FinancialConnectionsSheetActivity).invoke()
            viewModel.closed.value?.let { reason ->
                setResult(if (reason == CloseReason.Completed) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent().putExtra("result", reason.name))
                finish()
            }
        }
    }
}
