package com.stripe.android.ui.core.cardscan

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.cardscan.databinding.CardScanActivityBinding
import app.navigation.SwitchSupplier
import cardscanner.CardScanner

/**
 * The card scan screen: its layout holds the container the camera's scanner goes in; the number the scanner reads
 * ends the screen with it under EXTRA_CARD_NUMBER.
 */
class CardScanActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView((SwitchSupplier(16, this).invoke() as CardScanActivityBinding).root)
        CardScanner.scan { number ->
            setResult(RESULT_OK, Intent().putExtra(EXTRA_CARD_NUMBER, number))
            finish()
        }
    }

    companion object {
        const val EXTRA_CARD_NUMBER = "card_number"
    }
}
