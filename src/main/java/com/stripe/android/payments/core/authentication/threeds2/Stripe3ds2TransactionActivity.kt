/*
 * Starts the challenge as soon as it is created and passes whether it passed, as a
 * ChallengeResult, to the handler built over this activity and its args.
 */
package com.stripe.android.payments.core.authentication.threeds2

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.bottomsheet.SwitchLambda
import auth.FlowResult
import challenge.ChallengeResult
import threedssdk.ThreeDsSdk
import transaction.TransactionArgs

/**
 * Runs the 3-D Secure challenge of the TransactionArgs under EXTRA_ARGS on the 3-D Secure SDK; how it ended goes
 * through SwitchLambda 17 to ChallengeResultJob, which finishes with the intent's FlowResult under FlowResult.EXTRA.
 * Without its arguments it finishes failed at once.
 */
class Stripe3ds2TransactionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val args = intent.getParcelableExtra<TransactionArgs>(EXTRA_ARGS)
        // Missing args still give RESULT_OK; the failure is carried by the FlowResult's FAILED
        // outcome with an empty id.
        if (args == null) {
            setResult(RESULT_OK, Intent().putExtra(FlowResult.EXTRA, FlowResult("", FlowResult.FAILED)))
            return finish()
        }
        // Built before the challenge starts, so the callback has it ready whenever it fires.
        val onResult = SwitchLambda(17, this, args)
        ThreeDsSdk.doChallenge(args.transactionId) { passed -> onResult(ChallengeResult(passed)) }
    }

    companion object {
        const val EXTRA_ARGS = "transaction_args"
    }
}
