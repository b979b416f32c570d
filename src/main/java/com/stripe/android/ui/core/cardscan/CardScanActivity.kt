package com.stripe.android.ui.core.cardscan

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.cardscan.databinding.CardScanActivityBinding
import app.navigation.SwitchSupplier

/** The card scan screen: its layout holds the container the camera's scanner goes in. */
class CardScanActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView((SwitchSupplier(16, this).invoke() as CardScanActivityBinding).root)
    }
}
