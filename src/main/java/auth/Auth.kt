/*
 * Defines the result an authentication activity returns. It is parcelable so that it can travel in
 * an intent extra under EXTRA.
 */
package auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What an authentication activity answers (its callbacks take it as given). */
interface AuthResult

/**
 * What the 3-D Secure and polling activities finish with, under EXTRA: the intent they worked on and how it ended.
 * The outcome is the number AppResourceHelper.getErrorMessage takes (4: timed out).
 */
@Parcelize
data class FlowResult(val intentId: String, val outcome: Int) : AuthResult, Parcelable {
    companion object {
        /**
         * The sending activity and the reader must both use this key, because the result is looked
         * up by this string.
         */
        const val EXTRA = "flow_result"
        /**
         * The outcomes are plain ints, so the type system does not stop a value outside 1 to 4
         * from being stored.
         */
        const val SUCCEEDED = 1
        const val FAILED = 2
        const val CANCELED = 3
        const val TIMED_OUT = 4
    }
}

/** The authentication pieces of a payment: the activity-result launcher, when one is registered. */
class AuthComponents(val launcher: androidx.activity.result.ActivityResultLauncher<Any?>?)
