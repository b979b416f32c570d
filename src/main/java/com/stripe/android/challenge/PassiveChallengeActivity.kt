/*
 * As soon as it is created, verifies the site key from the intent (empty when missing) and passes
 * the folded outcome to collectThrough with index 15.
 */
package com.stripe.android.challenge

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.sheet.collectThrough
import challengeprovider.ChallengeProvider

/**
 * Runs the passive challenge for the site key under EXTRA_SITE_KEY with the challenge provider, and finishes with
 * its j5.g_2 through ActionCollector 15.
 */
class PassiveChallengeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failure without a message becomes Failed with an empty string.
        val result = ChallengeProvider.verify(intent.getStringExtra(EXTRA_SITE_KEY).orEmpty())
            .fold({ j5.g_2.Success(it) }, { j5.g_2.Failed(it.message.orEmpty()) })
        collectThrough(15, result)
    }

    companion object {
        const val EXTRA_SITE_KEY = "site_key"
    }
}
