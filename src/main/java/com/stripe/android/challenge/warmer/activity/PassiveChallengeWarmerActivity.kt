package com.stripe.android.challenge.warmer.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import challengeprovider.ChallengeProvider
import com.stripe.android.challenge.PassiveChallengeActivity

/** Warms the challenge provider up for the site key under EXTRA_SITE_KEY; finishes with result code 4639 and l5.e_2.j. */
class PassiveChallengeWarmerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChallengeProvider.warmUp(intent.getStringExtra(PassiveChallengeActivity.EXTRA_SITE_KEY).orEmpty())
        setResult(4639, Intent().putExtras(bundleOf("com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerContract.extra_result" to l5.e_2.j)))
        finish()
    }
}
