/*
 * A hand-rolled suspend state machine: fetch keeps its progress in a FetchStateContinuation frame.
 * Label 0 starts the remote fetch, and label 1 continues with the stored result. A frame whose
 * label is negative is reused after its sign bit is cleared, while any other continuation gets a
 * fresh frame. The JSON data array then becomes a ConsumerState of parsed ConsumerPaymentDetails.
 */
package app.fetch

import app.checkout.ConsumerState
import app.checkout.FetchStateContinuation
import app.session.SessionRemote
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import model.ConsumerPaymentDetails
import model.SessionDetails
import org.json.JSONObject

/** Fetches the consumer's state: their saved payment details. Runs on its frame, entered again when the fetch resumes. */
class SuspendFunction(private val remote: SessionRemote) {
    fun fetch(session: SessionDetails?, continuation: Continuation<Any?>): Any? {
        val frame = if (continuation is FetchStateContinuation && continuation.label < 0) {
            continuation.apply { label -= Int.MIN_VALUE }
        } else {
            FetchStateContinuation(this, continuation).apply { useCase = this@SuspendFunction }
        }
        var result = frame.result
        if (frame.label == 0) {
            frame.label = 1
            result = (suspend { remote.fetchDetails(session, null, null) }).startCoroutineUninterceptedOrReturn(frame)
            // Returning COROUTINE_SUSPENDED tells the caller to wait; the frame then re-enters
            // with label 1 and the result set.
            if (result === COROUTINE_SUSPENDED) return result
        }
        // getJSONArray throws JSONException when the response has no "data" array.
        val data = (SessionRemote.valueOf(result) as JSONObject).getJSONArray("data")
        // Each entry is parsed by index into a list sized by data.length(), so an empty array
        // gives an empty list.
        return ConsumerState(ArrayList(List(data.length()) { ConsumerPaymentDetails.parse(data.getJSONObject(it)) }))
    }
}
