// Stand-in: Compose foundation's interactions under short names (j_2 Interaction; h_2/i_2 hover enter and exit;
// d_2/e_2 focus and unfocus; m/n_2/l press, release and cancel, the last three of each pair naming their start in a),
// and the mutable interaction source (f_2) whose emit, d in its compiled form, keeps its place in a ResultContinuation
// frame while the emission waits for the collectors.
package B

import app.paymentsheet.ResultContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableSharedFlow

interface j_2

class h_2 : j_2

class i_2(val a: h_2) : j_2

class d_2 : j_2

class e_2(val a: d_2) : j_2

class m : j_2

class n_2(val a: m) : j_2

class l(val a: m) : j_2

class f_2 {
    /**
     * Unbuffered, so emit here suspends until every collector takes the interaction; Compose's
     * source buffers 16 and drops the oldest, so its emit does not wait.
     */
    val interactions = MutableSharedFlow<j_2>()

    /** emit(interaction): it returns once every collector has taken the interaction. */
    fun d(interaction: Any?, continuation: Continuation<Any?>): Any? {
        if (continuation is ResultContinuation && continuation.label < 0) {
            continuation.label = continuation.label and Int.MAX_VALUE
            (continuation.result as Throwable?)?.let { throw it }
            return Unit
        }
        val frame = ResultContinuation(this, continuation)
        frame.flow = this
        frame.label = 1
        @Suppress("UNCHECKED_CAST")
        val outcome = suspend {
            try {
                interactions.emit(interaction as j_2)
                null
            } catch (e: Throwable) {
                e
            }
        }.startCoroutineUninterceptedOrReturn(frame as Continuation<Throwable?>)
        if (outcome === COROUTINE_SUSPENDED) return outcome
        (outcome as Throwable?)?.let { throw it }
        return Unit
    }
}
