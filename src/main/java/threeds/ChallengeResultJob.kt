package threeds

import challenge.ChallengeResult
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import kotlinx.coroutines.CoroutineScope
import transaction.TransactionArgs

/** Hands a challenge's result to the transaction activity, which then finishes. */
class ChallengeResultJob(val activity: Stripe3ds2TransactionActivity, val result: ChallengeResult, val args: TransactionArgs, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.results.add(args to result)
        activity.finish()
    }
}
