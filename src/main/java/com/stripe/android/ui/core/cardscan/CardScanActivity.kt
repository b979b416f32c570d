/*
 * Puts the scan layout on screen, starts CardScanner with one callback and reports the scanned
 * number as the result. The callback finishes the screen, and both finish and onDestroy stop the
 * scan.
 */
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
    /**
     * Kept in one field so that scan and both stop calls get the same instance.
     */
    private val onScanned = { number: String ->
        setResult(RESULT_OK, Intent().putExtra(EXTRA_CARD_NUMBER, number))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView((SwitchSupplier(16, this).invoke() as CardScanActivityBinding).root)
        // Started after setContentView, once the layout holding the scanner's container exists.
        CardScanner.scan(onScanned)
    }

    // A closed screen takes no more cards: its scan stops when it finishes or is destroyed.
    override fun finish() {
        CardScanner.stop(onScanned)
        super.finish()
    }

    override fun onDestroy() {
        CardScanner.stop(onScanned)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CARD_NUMBER = "card_number"
    }
}
