/*
 * Runs the behavior chosen by kind when invoked; only kind 29 exists, and other kinds throw.
 */
package components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/** Capture-free lambdas in one class, picked by [kind]; the tree builds kind 29 only. */
class IndexedLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // The semantics of a one-time-code box: its test tag ("OTP-i") is offered as its resource id, so that
            // tests outside the app find the boxes.
            29 -> (arg as SemanticsPropertyReceiver).testTagsAsResourceId = true
            else -> throw IllegalStateException("IndexedLambda kind $kind")
        }
        // Every kind returns Unit, matching the (Any?) -> Any? shape that callers invoke it
        // through.
        return Unit
    }
}
