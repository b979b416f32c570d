/*
 * A suspend job that ends a 3-D Secure transaction activity. It maps the challenge's success flag
 * to a flow outcome and returns that outcome with the intent id as the activity's result. It then
 * finishes the activity.
 */
package threeds

import android.app.Activity
import android.content.Intent
import auth.FlowResult
import challenge.ChallengeResult
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import kotlinx.coroutines.CoroutineScope
import transaction.TransactionArgs

/** Finishes the transaction activity with the challenge's outcome for the intent its transaction authenticates. */
class ChallengeResultJob(val activity: Stripe3ds2TransactionActivity, val result: ChallengeResult, val args: TransactionArgs, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = if (result.succeeded) FlowResult.SUCCEEDED else FlowResult.FAILED
        // The result code is RESULT_OK for both outcomes, so callers tell success from failure
        // only by the outcome in the extra.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(FlowResult.EXTRA, FlowResult(args.intentId, outcome)))
        // finish comes after setResult so that the caller receives the result that was just set.
        activity.finish()
    }
}
