/*
 * A reusable semantics block; calling it leaves the receiver's properties untouched.
 */
package app.form

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The form's semantics blocks; kind 12 sets nothing, so a label cleared with it is hidden from accessibility. */
class FormCallbacks(val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
