/*
 * On creation, warms the challenge provider up for the site key under the extra name
 * PassiveChallengeActivity reads, then passes l5.e_2.j to collectThrough with index 18.
 */
package com.stripe.android.challenge.warmer.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.sheet.collectThrough
import challengeprovider.ChallengeProvider
import com.stripe.android.challenge.PassiveChallengeActivity

/** Warms the challenge provider up for the site key under EXTRA_SITE_KEY; finishes with l5.e_2.j through ActionCollector 18. */
class PassiveChallengeWarmerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra warms up with an empty key.
        ChallengeProvider.warmUp(intent.getStringExtra(PassiveChallengeActivity.EXTRA_SITE_KEY).orEmpty())
        collectThrough(18, l5.e_2.j)
    }
}
