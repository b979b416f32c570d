package com.stripe.android.financialconnections.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import nativesheet.NativeSheetViewModel

/** The native bank-connection sheet; k() is its view model. */
class FinancialConnectionsSheetNativeActivity : ComponentActivity() {
    fun k(): NativeSheetViewModel = ViewModelProvider(this)[NativeSheetViewModel::class.java]
}
