package com.stripe.android.challenge

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import challengeprovider.ChallengeProvider

/**
 * Runs the passive challenge for the site key under EXTRA_SITE_KEY with the challenge provider, and finishes with
 * result code 4638 and its j5.g_2 under the contract's result key.
 */
class PassiveChallengeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = ChallengeProvider.verify(intent.getStringExtra(EXTRA_SITE_KEY).orEmpty())
            .fold({ j5.g_2.Success(it) }, { j5.g_2.Failed(it.message.orEmpty()) })
        setResult(4638, Intent().putExtras(bundleOf("com.stripe.android.challenge.PassiveChallengeActivityContract.extra_result" to result)))
        finish()
    }

    companion object {
        const val EXTRA_SITE_KEY = "site_key"
    }
}
