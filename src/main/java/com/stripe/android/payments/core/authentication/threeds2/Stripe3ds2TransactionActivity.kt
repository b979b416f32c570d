package com.stripe.android.payments.core.authentication.threeds2

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.bottomsheet.SwitchLambda
import challenge.ChallengeResult
import threedssdk.ThreeDsSdk
import transaction.TransactionArgs

/**
 * Runs the 3-D Secure challenge of the TransactionArgs under EXTRA_ARGS on the 3-D Secure SDK; how it ended goes
 * through SwitchLambda 17 to ChallengeResultJob, which finishes with the intent's FlowResult under FlowResult.EXTRA.
 */
class Stripe3ds2TransactionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val args = intent.getParcelableExtra<TransactionArgs>(EXTRA_ARGS)!!
        val onResult = SwitchLambda(17, this, args)
        ThreeDsSdk.doChallenge(args.transactionId) { passed -> onResult(ChallengeResult(passed)) }
    }

    companion object {
        const val EXTRA_ARGS = "transaction_args"
    }
}
